/*
 * Runs an endless side-scrolling runner game on a MIDP Canvas. The constructor loads images and
 * GTantra sheets while moving the Menu's loading bar forward, lays out the course with
 * get_maplength, starts looping music and switches to full screen. Each paint call is one frame:
 * it scrolls the background layers, walks the visible part of map to draw tiles, obstacles, birds,
 * glass and the UFO, and moves the runner through running, jumping and falling against the tile
 * under it. It then advances the scroll and the score, pads the frame to about 100 ms and calls
 * repaint to ask for the next frame. Key and pointer input only start jumps or leave the game, and
 * exitGame stops the music, stores the score and hands control back to the Menu. Most per-tile
 * values live in fields, including the loop index i and obj_x, obj_y and frame_y, so the draw
 * helpers rely on being called from inside paint's tile loop after those fields are set.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The frame loop comes from paint calling repaint at its end, not from run. As a CommandListener,
 * any command ends the game through exitGame.
 */
public class Shake extends Canvas implements Runnable,CommandListener
{
    /**
     * Created only in exitGame, to write the final score.
     */
    Score score1;
    /**
     * Supplies the loading-bar fields rect2 and rect, the sound flag checked on exit, the
     * reference used for vibration, and exitMenu, which returns control to the menu.
     */
    Menu m;
    
    /**
     * Starts as the width before full-screen mode and is then widened by the pixels gained, so
     * every fill and right-anchored element is measured against it.
     */
    int global_width=0;
    /**
     * full_screen and full_screen_width first hold the size before the switch and then the pixels
     * the switch gained; full_screen_width2 keeps the pre-switch width. load_bar is the
     * loading-bar step, one eighteenth of the height.
     */
    int full_screen=0,load_bar=0,temp_width=0,full_screen_width=0,full_screen_width2=0;
    //player-------------------------------
    public static final int CHAR_JUM = 1;
    /**
     * Values of char_state. CHAR_ROL, which is 4, is also passed to runner.render as the animation
     * index for the roll shown while char_roll is set.
     */
    public static final int CHAR_RUN = 2;
    public static final int CHAR_FAL = 3;
    public static final int CHAR_ROL = 4;
    /**
     * Set by an obstacle or eye hit. While it is set, a running character draws the roll animation
     * and the phone vibrates each frame; checkObsCollision clears it after 15 of its own calls.
     */
    boolean char_roll=false;
    /**
     * column marks a column pair crossing the screen. isBird means bird_i has been chosen, isBird3
     * that the bird row is drawn at bird_x, and bird_ani and bird_ani2 drive the short bird
     * animation played at the runner.
     */
    boolean column=false,isBird=false,isBird2=false,isBird3=false,bird_ani=false,bird_ani2=false;
    
    /**
     * column_x is where the column pair starts, the right edge of the screen. bird_i is the map
     * index of the first tile carrying birds, bird_x is its screen x, and bird_time counts the
     * frames of the bird animation, up to 15.
     */
    int column_x = 0,bird_i=0,bird_x,bird_time=0;
    /**
     * Frame of the walls sheet drawn twice, one copy above the other, to form the column.
     */
    int column_no=18;
    /**
     * blank_width is the width of the gap being handled and depends on how many gaps come before
     * it: 30 for the first, 65 up to the tenth, 110 up to the twentieth and 150 after that.
     * no_of_blank counts the gaps the runner has been over and sets the target speed.
     */
    int bird_y=0,bird_y2=0,blank_width=65, no_of_blank=0,no_of_blank2=0;
    /**
     * Stays true while the runner is over a gap, so no_of_blank goes up once per gap rather than
     * once per frame.
     */
    boolean blank=false;
    boolean sound;
 //---------------------------------------
    int GlobalX = 0;
    /**
     * Vertical jitter set by shaking, -1, 0 or 1, added to most y positions so the whole scene
     * shakes.
     */
    int GlobalY = 0;
    int speed = (getWidth()*10);
    /**
     * Running leftward offset of the column. It drops by four times game_speed each frame and
     * resets once the column leaves the screen.
     */
    int column_speed = 0;
    /**
     * Frames of shaking done since the last restart; shaking moves the scene while this is under
     * 20.
     */
    int shake=0;

    /**
     * All images load in the constructor; a missing resource makes Image.createImage throw
     * IOException out of the constructor.
     */
    Image image,img,layer2,img2,layer3,layer4,layer5,layer6,score,loading,youran,GameOver,beforedeath,mr;
    /**
     * Starts as the screen width, but paint reuses it as the course x of the tile being processed.
     * The background loops at the start of paint use it as their right bound, so they see the
     * value left by the previous frame's tile loop.
     */
    int x = getWidth() + GlobalX;
    /**
     * Bottom of the play area. It gains the full-screen height difference, and tile, runner and
     * background y positions are measured up from it.
     */
    int y = getHeight() + GlobalY;
    /**
     * Width of one copy of img. offsetLayer1 returns to 0 once it has moved past this width, so
     * the repeated copies look continuous.
     */
    int imgwidth = 60;
    int startLayer1 = 0 + GlobalX;
    int startLayer2 = 0 + GlobalX;
    int startLayer3 = 0 + GlobalX;
    int startLayer5 = 0 + GlobalX;
    int layer2Width = 220 ;
    int layer3Width = 57 ;
    int layer5Width = 204 ;
    /**
     * Scroll offsets for each layer, always 0 or negative. paint lowers them each frame and wraps
     * each one at its layer's width.
     */
    int offsetLayer1 = 0;
    int offsetLayer2 = 0;
    int offsetLayer3 = 0;
    int offsetLayer5 = 0;
    boolean flag = true;
    boolean start_game = true;
    /**
     * Started in the constructor on this object's run method.
     */
    Thread t = null;
    /**
     * Score, which also counts frames: it starts at 1 and rises by one per frame until game over.
     * Events key off its multiples: a column every 50, shaking every 75 and the UFO every 150.
     */
    int sc=1;

    /**
     * Frames the glass animation has played; it stops after 8.
     */
    int glass_time = 0;
    /**
     * Centre of the Back label. pointerPressed treats the box from back_x-50 to back_x+150 and
     * from back_y-30 to back_y+50 as the Back button.
     */
    int back_x = 0,back_y=0;
    boolean fall=false;
    /**
     * Scratch results shared by the collision tests. paint, drawBird, checkObsCollision and
     * drawEye2 all overwrite condition1, so its value holds only right after it is set.
     */
    boolean condition1=false,condition2=false,condition3=false,condition4=false;
    /**
     * out_of_game makes exitGame run its body only once. gameover stops scoring and hides the
     * glass, the obstacle movement and the column.
     */
    boolean gameover=false,glass_ani=false,out_of_game=false;
 //------------GTantra----------
    GTantra walls,runner,bird;
    /**
     * i is paint's tile loop index, and drawBird and drawObs read it to act on the tile at i. j is
     * the loop end in paint and the loop variable in get_maplength.
     */
    int i=0,j=0;
    /**
     * Width at construction, not widened by full-screen mode. The glide speeds width/10 and
     * width/13 come from it.
     */
    int width = getWidth() + GlobalX;
    int tempmap=0;
    int totalWidth = 0;

        /**
         * Height at construction, before full-screen mode. load_bar, back_y and the black
         * background fill use it.
         */
        int height = getHeight();
        /**
         * The course. Each entry is a walls frame index drawn from left to right, and -1 marks a
         * gap. Frame 15 is the tile that sinks. Frames 12, 13 and 14 are handled as a group: they
         * sit 20 px lower, do not follow shiftWall and have their own landing rules.
         */
        byte[] map = {
            14, 13, 12, -1, 8, 9, 9, 9, 9, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, 15, -1, 6, 7, 7, 7, 7, -1,
            0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, 11, -1, 14, 13, 12,
            12, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7, 7,
            7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, 9, 9, 9, 9, -1, 1, 4, 4, 4, 4, 4, 4, -1, 2, 5, 5, 5, 5, 5, 5,
            -1, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, -1, 14, 13, 12, 12, 12, 13, 12, 12, 12, -1, 0, 3, 3, 3, 3,
            3, 3, -1, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7,
            7, 7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11,
            11, -1, 14, 13, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, -1, 6, 7, 7, 7, 7, -1,
            0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, -1, 14, 13, 12, -1,
            0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7, 7, 7, -1, 0, 3, 3,
            3, 3, 3, 3, -1, 8, 9, 9, 9, 9, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, 4, 4, 4, -1, 2, 5, 5, 5, 5, 5, 5, -1, 10, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, -1, 14, 13, 12, 12, 12, 13, 12, 12, 12, -1, 0, 3, 3, 3, 3, 3, 3, -1, 15,
            15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7, 7, 7, -1, 0, 3, 3,
            3, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, 11, -1, 14, 13, 12,
            12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, -1, 6, 7, 7, 7, 7, -1, 0, 3, 3, 3, -1, 8, 9,
            9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, -1, 14, 13, 12, -1, 1, 4, 4, 4, 4, 4, 4,
            -1, 6, 7, 7, 7, 7, 7, 7, 7, 7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5,
            -1, 10, 11, 11, 11, 11, 11, -1, 14, 13, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4,
            -1, 6, 7, 7, 7, 7, -1, 0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11,
            11, -1, 14, 13, 12, -1
        };


        /**
         * Its starting values are thrown away: get_maplength zeroes it and stores in each entry
         * the course x where the matching map entry begins. Example: if frames 14, 13 and 12 were
         * each 40 px wide, entries 0 to 4 would become 0, 40, 80, 120 and 150, the last one coming
         * after the 30 px first gap.
         */
        int[] map_dis = {
            14, 13, 12, -1, 8, 9, 9, 9, 9, -1, 0, 3, 3, 3, -1, 14, 13, 12, -1, 15, 15, 15, 15, 15, 15, 15, -1,
            6, 7, 7, 7, 7, -1, 0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11,
            11, -1, 14, 13, 12, 12, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, 4, 4, 4, -1, 6,
            7, 7, 7, 7, 7, 7, 7, 7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, 9, 9, 9, 9, -1, 1, 4, 4, 4, 4, 4, 4, -1,
            2, 5, 5, 5, 5, 5, 5, -1, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, -1, 14, 13, 12, 12, 12, 13, 12, 12, 12,
            -1, 0, 3, 3, 3, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, 4, 4, 4, -1, 6,
            7, 7, 7, 7, 7, 7, 7, 7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10,
            11, 11, 11, 11, 11, -1, 14, 13, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, -1, 6,
            7, 7, 7, 7, -1, 0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, -1,
            14, 13, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7, 7,
            7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, 4, 4, 4, -1, 2, 5, 5, 5, 5, 5,
            5, -1, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, -1, 14, 13, 12, 12, 12, 13, 12, 12, 12, -1, 0, 3, 3, 3,
            3, 3, 3, -1, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7,
            7, 7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11,
            11, -1, 14, 13, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15, 15, -1, 1, 4, 4, 4, -1, 6, 7, 7, 7, 7, -1,
            0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, -1, 14, 13, 12, -1,
            1, 4, 4, 4, 4, 4, 4, -1, 6, 7, 7, 7, 7, 7, 7, 7, 7, -1, 0, 3, 3, 3, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4,
            4, -1, 2, 5, 5, 5, -1, 10, 11, 11, 11, 11, 11, -1, 14, 13, 12, 12, -1, 0, 3, 3, 3, -1, 15, 15, 15, 15, 15,
            15, -1, 1, 4, 4, 4, -1, 6, 7, 7, 7, 7, -1, 0, 3, 3, 3, -1, 8, 9, 9, 9, 9, -1, 1, 4, 4, 4, -1, 2, 5, 5, 5,
            -1, 10, 11, 11, 11, 11, -1, 14, 13, 12, -1
        };

        /**
         * Runner's screen x. paint resets it to 10 for every tile it processes, so the runner
         * stays in a fixed column while the course moves. Changes made later in a frame while
         * falling last only until the next frame's loop.
         */
        int x_pos =  5 + GlobalX;
        /**
         * Runner's top y. The landing code sets it so that the runner's bottom rests on the slab's
         * top.
         */
        int y_pos = height / 2  + 2 + GlobalY;
        int y_pos_in = height / 2 + 2 + GlobalY;
        /**
         * How far a sinking 15 tile has dropped. It grows by 3 per frame and resets once it passes
         * y/2.
         */
        int demolishY = 0;
        int k=0,bird_shift=0;

        /**
         * Course x of the left screen edge. It rises by game_speed each frame, except while
         * falling, and stops at total_length minus global_width so the course never runs out on
         * screen.
         */
        int current_x = 0;
        int char_state = 0;
        /**
         * Index in map of the tile under the runner's course x, found afresh each frame. It is -1
         * until the tile loop finds it.
         */
        int char_slab = 0;
        int total_length =  0;
        int rollTime=0;
        /**
         * Runner's course x: current_x plus 10, the same column that x_pos holds on screen.
         */
        int char_x = 0;
        /**
         * Scratch geometry of the tile being handled: obj_x is its screen x, obj_dx and obj_dy its
         * size, obj_y its base y before offsets, and OBJ_Y the y it is drawn at.
         */
        int obj_x,obj_y,obj_dx,obj_dy,OBJ_Y;
        int y_glass=0;
        /**
         * Scroll speed in pixels per frame. It climbs by one every second frame until it reaches
         * game_speed2, is cut to three quarters by an obstacle hit and halved by an eye hit, and
         * it sets the jump strength.
         */
        int game_speed = 2;
        int speed_counter=0;
        /**
         * Target for game_speed, chosen in paint from no_of_blank.
         */
        int game_speed2 = 12;
        /**
         * total_acc is the runner's vertical speed during a jump. shiftWall is a vertical offset
         * added to most tiles, birds and obstacles, and to the background divided by 5. wall_acc
         * is the rate at which shiftWall changes during a jump.
         */
        int total_acc,shiftWall=0,wall_acc;
        /**
         * Falling speed. It grows by 3 each frame, so the fall speeds up: 3, 6, 9 and so on pixels
         * per frame.
         */
        int fall_acc=3;
        /**
         * is_up is the rising half of a jump. wall_up2 lets this jump change shiftWall, and
         * wall_up chooses whether shiftWall is rising or coming back.
         */
        boolean is_up = false,demolish=false,wall_up, wall_up2=false;
        /**
         * Rectangle of the tile under the runner, in screen coordinates, copied during the tile
         * loop.
         */
        int slab_x,slab_y,slab_dx,slab_dy;
        /**
         * The slab_*1 values describe the tile after the gap the runner is over, the one it may
         * land on. frame_y is the y offset of the last frame measured, and blank_counter numbers
         * the gaps as they are met.
         */
        int slab_x1,slab_y1,slab_dx1,slab_dy1,shift_y,frame_y,blank_counter;
 //--------------UFO -----------------
        GTantra Obstacle;
        GTantra UFO;
        GTantra glass;
        /**
         * UFO_y is the UFO's y, lowered 1 px per frame until it reaches y/11. UFO_Time counts the
         * UFO's frames on screen, up to 70.
         */
        int UFO_y=0,UFO_Time=0;
        /**
         * eyeY is where the dropped eye starts and eyeY_Incr how far it has fallen. eyeTime counts
         * the frames it has rested on a tile, eye_i is that tile's map index and eye_tile_top is
         * that tile's top.
         */
        int eyeY=0,eyeX=0, eyeY_Incr=0, eyeTime=0,eye_i=0,eye_tile_top=0;
        /**
         * eyeDrop means the eye is falling and eyeonWall that it has landed. obs means an obstacle
         * is on screen, obs_ani that its hit animation is playing, and obs_col blocks a second hit
         * while it plays.
         */
        boolean ufo=false, obs=false, obs_ani=false,eyeDrop=false,eyeonWall=false,isEye=true,obs_col=false;
        /**
         * eyeShift is the eye's leftward drift from eyeX.
         */
        int n, eyeShift=0;
        /**
         * obs_i is the map index where the last obstacle was placed, -1 before the first. obs_gap
         * is the least number of tiles between obstacles, and obs_hit_y is the y of the hit
         * animation.
         */
        int obs_y=-10,obs_x=0,obs_time=0,obs_i=-1,obs_hit_y=0,obs_gap=0;
        /**
         * Obstacle frames used in turn. obs_index picks the current one and advances each time an
         * obstacle leaves the screen.
         */
        byte[] obslist = {0,4,8};
        byte obs_index=0,obsAni=0;
    /**
     * Axis-aligned rectangle test with strict comparisons, so boxes that only share an edge do not
     * collide. Example: (0,0,10,10) against (10,0,5,5) gives 0+10 > 10, which is false, so there
     * is no collision.
     */
    public boolean check_collision(int x1, int y1, int dx1, int dy1, int x2, int y2, int dx2, int dy2) {
        if (x1 + dx1 > x2 && x1 < x2 + dx2 && y1 + dy1 > y2 && y1 < y2 + dy2){
            return true;
        }
        return false;
    }

    /**
     * Only OutOfMemoryError is caught, and it is only printed, so after that error the game may
     * run with some fields unset. An IOException from a missing resource leaves the constructor.
     */
    public Shake(Menu menu,boolean soundOn) throws IOException
    {   
        try
        {    
            // Width before full-screen mode; it is widened below once the switch is made.
            global_width=getWidth();
            
            // Field initialisers run before this body, so height already holds getHeight().
            // Example: a 320 px high screen gives 17 px steps.
            load_bar=(height/18);
            sound = soundOn;
            m = menu;
            // Each load step advances the menu's loading bar and repaints the menu, so progress
            // shows while resources load.
            m.rect2+=load_bar;
            m.repaint();
                       
            image = Image.createImage("/Tiles.png");
            img2 = Image.createImage("/Tiles1.png");
            layer5 = Image.createImage("/Tiles2.png");
            img = Image.createImage("/img.png");
            m.rect2+=load_bar;
            m.repaint();
            layer3 = Image.createImage("/layer3.png");
            layer6 = Image.createImage("/layer6.png");
            m.rect2+=load_bar;
            m.repaint();
            loading = Image.createImage("/loading.png");
            score = Image.createImage("/score.png");
            GameOver = Image.createImage("/gameover.png");
                   m.rect2+=load_bar;
        m.repaint();
            youran = Image.createImage("/youran.png");
            beforedeath = Image.createImage("/beforedeath.png");
            mr = Image.createImage("/mr.png");
          
                   // This step uses a fixed 10 px instead of load_bar.
                   m.rect2+=10;
        m.repaint();
            
            // Sheet of course tiles. Its frame widths, heights and y offsets set all tile
            // geometry, so it must be loaded before get_maplength or any paint.
            walls = new GTantra();
            walls.Load(GTantra.getFileByteData("/walls.GT"), true);
            
            m.rect2+=load_bar;
        m.repaint();
            runner = new GTantra();
            runner.Load(GTantra.getFileByteData("/animation.GT"), true);
                    m.rect2+=load_bar;
        m.repaint();
            Obstacle = new GTantra();
            Obstacle.Load(GTantra.getFileByteData("/OBS.GT"), true);
                m.rect2+=load_bar;
        m.repaint();
            UFO = new GTantra();
            UFO.Load(GTantra.getFileByteData("/UFO.GT"), true);
                m.rect2+=load_bar;
        m.repaint();
           
            bird = new GTantra();
            bird.Load(GTantra.getFileByteData("/BIRD-2.GT"), true);
                m.rect2+=load_bar;
        m.repaint();
            glass = new GTantra();
            glass.Load(GTantra.getFileByteData("/GLASS.GT"), true);
                m.rect2+=load_bar;
        m.repaint();

            t = new Thread(this);
            t.start();
         
            // Only the later y_pos assignment stands. It places the runner's bottom on map[0]'s
            // frame as set at the bottom and lowered by y/10, so the runner starts standing on the
            // first tile.
            y_pos = y - walls.getFrameHeight(map[0]) - runner.getFrameHeight(0) + (y / 10) - 126 + GlobalY + 72;
            y_pos_in = (y - walls.getFrameHeight(map[0])- runner.getFrameHeight(0)) + (y/10) + GlobalY;
            y_pos = y - walls.getFrameHeight(map[0]) + (y/10)-runner.getFrameHeight(0);
                    m.rect2+=load_bar;
        m.repaint();
                   
            // The game opens with the runner running and the column starting at the right edge.
            char_state = CHAR_RUN;
            column_x = global_width;
            // Fills map_dis with each tile's starting offset and returns the full course length.
            // Both values depend on the walls sheet's frame widths, so this must run after
            // walls.GT is loaded.
            total_length = get_maplength();
         
            music();
                   m.rect2+=load_bar;
        m.repaint();
            // get_maplength depends only on map and the walls frame widths, so this call returns
            // the same total as the first one.
            total_length = get_maplength();
            // The height and width are sampled before and after setFullScreenMode. The difference
            // is the number of pixels gained, and it is added to y and global_width so drawing
            // reaches the new edges. The field height keeps the pre-switch value.
            this.full_screen = getHeight();
            this.full_screen_width = getWidth();
            full_screen_width2=full_screen_width;
            this.setFullScreenMode(true);
            full_screen = getHeight() - full_screen;
            full_screen_width = getWidth() - full_screen_width;
            y = y+full_screen;
            global_width = global_width+full_screen_width;
         
                   // Tops up the loading bar in 10 px steps until one more load_bar step would
                   // reach m.rect. Example: with rect 200, rect2 150 and load_bar 17 it goes 160,
                   // 170, 180, 190 and stops, because 190+17 is not below 200.
                   while((m.rect2+load_bar)<m.rect)
        {
            	  m.rect2+=10;
        	  m.repaint();
        }
           // The Back label is centred one twelfth of the width from the right edge, measured on
           // the widened width. back_y uses the pre-switch height.
           back_x = global_width - (global_width / 12);
            back_y = height - 20;
            
            // Resets x to the widened width so the first frame's background loops span the
            // full-screen width.
            x =  global_width + GlobalX;
            // Wider screens space obstacles 10 tiles apart instead of 5.
            if(global_width>400)
                obs_gap = 10;
            else
                obs_gap = 5;

            KeyEvent.init(this);
        } catch(OutOfMemoryError e)
        {
            System.out.println("shake "+e);            
        }    
    }

    /**
     * Starts looping background music when sound is on, trying MP3, WAV, AMR and MIDI in that
     * order. The first format that realises and starts returns at once, and each failure falls
     * through to the next attempt. If all four fail, the errors are only printed.
     */
    public void music()
    {
        if(sound)
        {
            try {
                in = getClass().getResourceAsStream("/Tramp3.mp3");
                player = Manager.createPlayer(in, "audio/mpeg");
                player.realize();
                // A volume control is optional in MMAPI, so a player without one keeps its default
                // level. MP3 gets level 80 and the other formats 50.
                vc = (VolumeControl) player.getControl("VolumeControl");
                if (vc != null) {
                    vc.setLevel(80);
                }
                // A loop count of -1 repeats the track until exitGame stops the player.
                player.setLoopCount(-1);
                player.start();
                return;
            } catch (Exception ex) {
                // Any exception from the previous attempt lands here and moves on to the next
                // format, whether the format is unsupported or the resource is absent.
                try {
                    in = getClass().getResourceAsStream("/Trance640.wav");
                    player = Manager.createPlayer(in, "audio/x-wav");
                    player.realize();
                    vc = (VolumeControl) player.getControl("VolumeControl");
                    if (vc != null) {
                        vc.setLevel(50);
                    }
                    player.setLoopCount(-1);
                    player.start();
                    return;
                } catch (Exception e) {
                    try {
                        in = getClass().getResourceAsStream("/Trance.amr");
                        player = Manager.createPlayer(in, "audio/amr");
                        player.realize();
                        vc = (VolumeControl) player.getControl("VolumeControl");
                        if (vc != null) {
                            vc.setLevel(50);
                        }
                        player.setLoopCount(-1);
                        player.start();
                        return;
                    } catch (Exception ee) {
                        try {
                            in = getClass().getResourceAsStream("/Tramid.mid");
                            player = Manager.createPlayer(in, "audio/midi");
                            player.realize();
                            vc = (VolumeControl) player.getControl("VolumeControl");
                            if (vc != null) {
                                vc.setLevel(50);
                            }
                            player.setLoopCount(-1);
                            player.start();
                        return;
                         } catch (Exception eamr) {
            System.out.println("music "+eamr.toString());
            ee.printStackTrace();            
            ee.printStackTrace();            
            e.printStackTrace();            
            ex.printStackTrace();            
        }
    }
    }
    }
        }
    }
    /**
     * Resources for the music: the stream, the player that exitGame stops and closes, and its
     * volume control.
     */
    InputStream in;
    Player player;
    VolumeControl vc;
     /**
      * Time the current frame started. paint measures its closing sleep from it.
      */
     long millis;
     Date d;

         Calendar c;
    
    /**
     * Any command ends the game, whatever c is.
     */
    public void commandAction(Command c, Displayable d)  {  
        gameover=true;
        ufo=false;
        exitGame();
    }

    /**
     * Leaves the game: stops the music, sleeps half a second on the calling thread, saves sc
     * through Score and returns to the menu. out_of_game makes repeat calls do nothing, such as
     * when both a key and the fall code call it.
     */
    public void exitGame()
    {
            if(!out_of_game)
            {
            gameover=true;
            ufo=false;
            out_of_game=true;
            // The player is stopped and closed only when m.sound is set and music() built one.
            if (m.sound && player != null) {
                try {
                    player.stop();
                    player.close();
                } catch (MediaException ex) {
                    System.out.println("player"+ex.toString());
                    ex.printStackTrace();                    
                }                
            }
            try {
                // Blocks the calling thread for 500 ms; when called from paint, this holds the
                // last frame on screen for that time.
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                ex.printStackTrace();                
            }
             score1 = new Score();

            // The score is stored as its decimal text, for example "1250".
            score1.writeRecord(""+sc);
            m.exitMenu();
            }
    }
    /**
     * A tap inside the box around the Back label leaves the game. Any tap while running then
     * starts a jump, with the same setup as keyPressed.
     */
    public void pointerPressed(int x,int y)
    {
       if((x>back_x-50 && x<back_x+150)&&(y>back_y-30&&y<back_y+50))
        {
            exitGame();
            }
        if (char_state == CHAR_RUN)
        {
            // If the bird animation has already begun, a jump also makes it play.
            if(bird_ani && char_state==CHAR_RUN && !bird_ani2)
                bird_ani2=true;
            char_state = CHAR_JUM;
            is_up=true;
            wall_up=true;
            wall_up2=true;
            
            // Jumping from a 12, 13 or 14 tile leaves shiftWall alone, unless the next tile is a
            // gap. In that case wall_up2 stays true and wall_up is false, so during the jump
            // shiftWall moves the other way from the start.
            if((map[char_slab] == 14 || map[char_slab] == 13 || map[char_slab] == 12))
            {
                wall_up2=false;
                if(map[char_slab+1]==-1)
                {
                    wall_up2=true;
                    wall_up=false;                    
                }
            }
            
            // The jump's starting speed follows game_speed: equal to it up to 12, 13/18 of it up
            // to 18, and half of it beyond. Example: game_speed 16 gives 16*13/18 = 11. A start of
            // 12 loses 2 each frame, so the runner rises 10+8+6+4+2 = 30 px before it starts to
            // fall.
            if(game_speed<=12)
            total_acc = game_speed ;
            else if(game_speed<=18)
                total_acc = game_speed*13/18 ;
              else if(game_speed<=width/10)
                  total_acc = game_speed/2;
              else total_acc = game_speed*5/10;
            // The wall offset starts at the same speed as the jump.
            wall_acc = total_acc;
        }
      
    }
    
    /**
     * Keys KEY_NUM2 and KEY_NUM5 (the characters '2' and '5'), key code -1 and the centre soft key
     * start a jump, but only while running. The right soft key exits.
     */
    protected void keyPressed(int keyCode)
    {
        if ((keyCode == -1||keyCode == KEY_NUM5 || keyCode == KEY_NUM2 || KeyEvent.KEY_SOFT_CENTER == keyCode) && char_state == CHAR_RUN)
        {
            if(bird_ani && char_state==CHAR_RUN && !bird_ani2)
                bird_ani2=true;
            char_state = CHAR_JUM;
            is_up=true;
            wall_up=true;
            wall_up2=true;
            
            if((map[char_slab] == 14 || map[char_slab] == 13 || map[char_slab] == 12))
            {    wall_up2=false;
                if(map[char_slab+1]==-1)
                 {
                    wall_up2=true;
                    wall_up=false;   
                 }   
            }
            
             // The same table as in pointerPressed but without the width/10 step. For non-negative
             // speeds, game_speed*5/10 and game_speed/2 agree, so both kinds of input give the
             // same jump.
             if(game_speed<=12)
            total_acc = game_speed ;
            else if(game_speed<=18)
                total_acc = game_speed*13/18 ;
              else total_acc = game_speed/2;
            wall_acc = total_acc;
        }
     // The right soft key leaves the game in any state.
     if(KeyEvent.KEY_SOFT_RIGHT==keyCode)
     {
         exitGame();
     }        
    }

    /**
     * Draws and advances one frame, then sleeps and calls repaint, so successive paint calls form
     * the game loop. The order matters: the tile loop must find char_slab and the slab rectangles
     * before the runner's state is updated from them, and sc and current_x change only after
     * everything is drawn.
     */
    protected void paint(Graphics g)
    { 
	    g.setColor(0, 0, 0);
            g.fillRect(0, 0, global_width, height);
            // Frame start time. The sleep at the end pads the frame to 100 ms counted from here.
            millis = System.currentTimeMillis();

            // The background layers stop scrolling while falling. Each offset wraps to 0 once it
            // has moved one image width, so the tiled strip appears endless. The first layer loses
            // 2 px per frame because offsetLayer1 is decremented twice.
            if(char_state != CHAR_FAL){
                offsetLayer1--;
                offsetLayer2--;
                offsetLayer3 -= 3;
                offsetLayer5 -= 3;
                if(offsetLayer1*(-1) > imgwidth)
                    offsetLayer1 = 0;
                // Layer 2 is drawn at twice its offset, so wrapping at half its width resets it
                // after about one image width of drawn movement.
                if(offsetLayer2*(-1) > layer2Width/2)
                    offsetLayer2 = 0;
                if(offsetLayer3*(-1) >= layer3Width)
                    offsetLayer3 = 0;
                if(offsetLayer5*(-1) >= layer5Width)
                    offsetLayer5 = 0;
		 offsetLayer1--;	

            }
            startLayer1 = 0;
            startLayer2 = 0;
            startLayer3 = 0;
            startLayer5 = 0;

             g.setColor(0,0,0); 
            g.fillRect(0,0,global_width,height);
            // Each layer is tiled from x 0 until it passes x plus two image widths, and each copy
            // is shifted by the layer's scroll offset.
            while(startLayer1 < (x + (2*imgwidth)))
            {
                g.drawImage(img, startLayer1 + offsetLayer1, 0, Graphics.TOP | Graphics.LEFT);

                startLayer1 += imgwidth;
            }
            startLayer2 = 0;
            while(startLayer2 < (x + (2 * layer2Width) ))
            {
                
                // This layer sits y/10 down and moves by one fifth of shiftWall, so it follows
                // jumps gently.
                g.drawImage(img2,startLayer2 + (2 * offsetLayer2),(y/10) + (shiftWall/5),Graphics.TOP | Graphics.LEFT);    
                startLayer2 += layer2Width;
            }
            startLayer3 =0;
            while(startLayer3 < (x + 2 * layer3Width))
            {               
                // layer6 is drawn under layer3, 80 px lower, with the same horizontal positions
                // and scrolling.
                g.drawImage(layer3, startLayer3 + offsetLayer3, (y/2) + 100 + (shiftWall/5), Graphics.BOTTOM | Graphics.LEFT); 
                g.drawImage(layer6, startLayer3 + offsetLayer3, ((y/2) + 100 + 80+ (shiftWall/5)), Graphics.BOTTOM | Graphics.LEFT);
                startLayer3 += layer3Width;
            }

           while(startLayer5 < (x + 2 * layer5Width))
            {
                g.drawImage(layer5, startLayer5 + (offsetLayer5), (y/2) + (shiftWall/5), Graphics.BOTTOM | Graphics.LEFT);
                startLayer5 += layer5Width;
            }

            // char_slab stays -1 until the tile loop finds the tile under the runner in this
            // frame.
            char_slab = -1;
            x = 0;
            n=0;
            
            // Leaves i at the last tile that starts at or before current_x, which is the tile at
            // the left screen edge. Example: with starts 0, 40 and 80 and current_x 50, entry 2 is
            // the first above 50, so i becomes 1.
            for(i=0; i<map_dis.length; i++)
            {
                if(map_dis[i] > current_x)
                {
                    i--;
                    break;
                }
            }
            // Counts the gaps before the visible window. blank_width then gets the same width here
            // that get_maplength gave each gap, which keeps drawn positions in line with map_dis.
            blank_counter=0;
            for(n=0; n<i; n++)
            {
                if(map[n]==-1)
                    blank_counter++;
            }
            // The number of tiles processed each frame: 20 on screens wider than 400 px, otherwise
            // 10, and fewer where the course ends.
            if(global_width>400)
                j=i+20;
            else
                j=i+10;
            // Each tile in the window is handled in three passes: eye landing, then geometry, then
            // drawing together with the obstacle, bird and glass checks that read i and obj_x.
            for(; i<j && i<map.length; i++)    {
                x = map_dis[i];
                // The runner's course x is current_x+10 and its screen x is 10, so tile positions
                // and the runner's position differ by current_x.
                char_x = current_x+10;
                x_pos = 10;
                if(map[i]==-1)
                    blank_counter++;
                // Gap widths repeat get_maplength's table. Example: the eleventh gap counted gives
                // blank_counter 11, so that gap is 110 px wide.
                if(blank_counter<=1)
                    blank_width = 30;
                else if(blank_counter<=10)
                        blank_width = 65;
              else if(blank_counter>10)
                {
                    if(blank_counter<=20)
                        blank_width = 110;
                     else 
                        blank_width = 150;
                }

                // The first tile in the window whose span holds char_x becomes char_slab. Gaps
                // count with their blank_width, so the runner can be over a gap.
                if(char_x >= x && char_x<x+(map[i]==-1?blank_width:walls.getFrameWidth(map[i]))&& char_slab==-1 ){
                    if(char_slab==-1)
                    char_slab = i;  //checking char in which box
                }
                // Screen x of the tile: its course x minus the scroll.
                obj_x = x - current_x ;
                if(map[i]==-1) 
                    obj_dx = blank_width ;
                else
                    obj_dx = walls.getFrameWidth(map[i]);

                // A tile counts as visible while obj_x + 2*obj_dx is past the left edge and obj_x
                // is left of the right edge.
                if(map[i]!=-1 && (obj_x +(2*obj_dx) >0 && obj_x<global_width))
                {
                    // A dropping eye starts when the UFO is up, no eye is falling or resting, and
                    // the fourth tile after char_slab is a gap.
                    if(char_slab+4<map.length&&map[char_slab+4]==-1 && !eyeDrop && !eyeonWall && ufo)  //blank
                    {
                            eyeDrop=true;
                            // The eye starts at the UFO's bottom, centred under the UFO drawn at
                            // global_width/4: the UFO's x plus half the UFO's width minus half the
                            // eye's width.
                            eyeY = (UFO_y) + (UFO.getFrameHeight(0));
                            eyeY_Incr=0;
                            eyeShift=0;
                            eyeX = (global_width/4+UFO.getFrameWidth(0)/2-UFO.getFrameWidth(3)/2);
                    }

                      // the falling eye lies within this slab, 3 pixels in from its left edge and 2 from its right
                      if(eyeDrop
                     && ((eyeX + current_x+eyeShift >= x+3 &&
                     eyeX + (current_x+eyeShift) < x+(map[i]==-1? blank_width : walls.getFrameWidth(map[i]))-2)))
                    {                   
                        // The frame-Y normalisation used throughout: frame_y is the frame's y
                        // offset and obj_y is set to y minus the frame height minus that offset.
                        // As a result, obj_y + frame_y is always the tile's top at rest, y minus
                        // its height, whatever the sign of the offset.
                        if(map[i]!=-1)
                        {
                               if(walls.getFrameY(map[i])==0)
                               {
                                   frame_y = 0;
                                   obj_y=  y - walls.getFrameHeight(map[i]);
                               }
                                else if(walls.getFrameY(map[i])>0){
                                    obj_y=walls.getFrameY(map[i]);
                                    frame_y = obj_y;                             
                                    obj_y= (y - walls.getFrameHeight(map[i])) - obj_y;   }
                                   else if(walls.getFrameY(map[i])<0){
                                    obj_y=walls.getFrameY(map[i]);
                                    frame_y = obj_y;                             
                                    obj_y= (y - walls.getFrameHeight(map[i])) - obj_y;   }               
                        }
                        else
                        {
                            // Gaps get a base below the screen, at 1.5 times y.
                            obj_y =y*3/2;
                            frame_y = 0;
                        }
                        
                                // Frames 12, 13 and 14 sit y/10 + 20 down without shiftWall, while
                                // other tiles add shiftWall, matching where the draw pass puts
                                // them.
                                if((map[i]== 14||map[i]==12||map[i]==13)){  obj_y+=(y/10)+20;}
                            else {obj_y+=(y/10)+(shiftWall);}
                        
                        
                        if(map[i] == 15)                  //demolish
                            eye_tile_top = obj_y + frame_y + demolishY;
                        else
                        eye_tile_top= obj_y+frame_y;
                        // The eye lands once its bottom reaches the tile top and its top is no
                        // more than 5 px below that top. The window is the eye's height plus 5 px
                        // wide, so a 9 px drop per frame cannot pass over it when the eye frame is
                        // 4 px or taller.
                        if((eyeY + eyeY_Incr+UFO.getFrameHeight(3)) >= eye_tile_top && (eyeY + eyeY_Incr) <= (eye_tile_top+5)){
                                eyeonWall = true;  
                                eyeTime=0;
                                // Landing restarts the UFO animation for the resting eye that
                                // drawEye2 draws.
                                UFO.animInitilazation();
                                eyeDrop=false;
                    }else
                                eyeonWall = false;
                 }
                }

                // This pass uses a fixed 640 px right limit, not global_width.
                if(map[i]!=-1 && (obj_x +(2*obj_dx) >0 && obj_x<=640))
                {
                    if(map[i]!=-1)
                    {
                        if(walls.getFrameY(map[i])==0)
                        {
                            frame_y = 0;
                            obj_y= y - walls.getFrameHeight(map[i]);           
                        }
                            else if(walls.getFrameY(map[i])>0){
                            obj_y=walls.getFrameY(map[i]);
                            frame_y = obj_y;                       
                            obj_y= (y - walls.getFrameHeight(map[i])) - obj_y;         
                            }
                                else if(walls.getFrameY(map[i])<0){
                            obj_y=walls.getFrameY(map[i]);
                            frame_y = obj_y;                       
                            obj_y= (y - walls.getFrameHeight(map[i])) - obj_y;         
                            }
                        // Tiles sit y/10 lower than their frame placement, plus the shake offset.
                        obj_y += (y / 10) + GlobalY;      
                    }
                    else
                    {   
                        // Gaps take a base y/10 above the bottom and a nominal height of 20.
                        obj_y = y - (y/10) + GlobalY;
                    }
                    
                    if(map[i]==-1)
                        obj_dy = 20;
                    else
                        obj_dy = walls.getFrameHeight(map[i]);
                    
                    // The slab under the runner is recorded here for the landing and collision
                    // code that runs after the loop.
                    if(i==char_slab)
                    {
                        slab_x = obj_x ;
                        slab_y = obj_y ;
                        slab_dx = obj_dx ; 
                        slab_dy = obj_dy ;
                      }

                   }

                if(map[i]!=-1 &&(obj_x +(2*obj_dx)) >0 && obj_x<=640)
                {
                    // Frames 12, 13 and 14 are drawn 20 px lower and ignore shiftWall; all other
                    // tiles move with it.
                    if((map[i]== 14||map[i]==12||map[i]==13)){
                            OBJ_Y=obj_y+GlobalY+20;
                    }else OBJ_Y=obj_y+GlobalY+shiftWall;
                        
                      // While shiftWall is coming back, the change stops once this tile's bottom
                      // edge is above y+20.
                      if(!wall_up && (OBJ_Y+frame_y+walls.getFrameHeight(map[i]) < y+20 ))
                        wall_up2=false;
                        
                        
                    // A tile's top is never drawn below y-40. When that limit is hit while rising
                    // with wall_acc below game_speed, wall_acc drops to 0 so the offset stops
                    // growing.
                    if (OBJ_Y+frame_y > y - 40)
                    {
                        OBJ_Y = y-40 - frame_y;
                        if(wall_up && wall_acc<game_speed)
                        wall_acc = 0;
                    }
                
                      if(map[i]==15)                 //demolish
                      {           
                          // A 15 tile starts sinking once its screen x is within 60 px of the
                          // runner's column. While it sinks, frames 16 and 17 are drawn in its
                          // place.
                          if(obj_x<(x_pos+60))
                              demolish = true;
                       
                          if(demolish)
                          {
                            walls.DrawFrame(g, 16, obj_x, OBJ_Y+demolishY, 0);
                            walls.DrawFrame(g, 17, obj_x, OBJ_Y+demolishY, 0);
                            // drawObs runs after every drawn tile and acts only when i matches the
                            // obstacle's tile.
                            drawObs(g);
                          }
                          else
                          {
                            walls.DrawFrame(g, map[i], obj_x, OBJ_Y+demolishY, 0);
                            drawObs(g);
                          }
                      }
                      else
                      {
                        walls.DrawFrame(g, map[i], obj_x, OBJ_Y, 0);
                                  drawObs(g);
                        
                      }

                      // A 12, 13 or 14 tile followed by a gap shows a glass frame at its right
                      // edge. Once that edge, less the glass width and 5 px, reaches the runner's
                      // right side, the glass animation starts at the runner.
                      if((map[i]== 14||map[i]==12||map[i]==13) && map[i+1]==-1)
                      {
                          if(!glass_ani && !gameover)
                            glass.DrawFrame(g, 0, (obj_x+obj_dx-glass.getFrameWidth(0)), OBJ_Y, 0);             
                          
                            if(obj_x+obj_dx>0 && (obj_x+obj_dx-glass.getFrameWidth(0)-5)<=(x_pos+runner.getFrameWidth(0)))
                            {
                                glass_ani = true;
                                glass_time = 0;
                                y_glass = OBJ_Y;         
                                glass.animInitilazation();
                            }
                        }

                      // The glass animation plays for 8 frames and is not drawn after game over.
                      if(glass_ani && !gameover)
                      {
                          if(glass_time<8)
                          {
                              glass.render(g, 0, x_pos, y_glass, 0, true);
                              glass_time++;
                          } else
                          {
                              glass_ani = false;
                              glass_time = 0;
                          }
                      }

                      // The bird and obstacle checks read the loop's i, obj_x and OBJ_Y, so they
                      // must run here inside the loop.
                      drawBird(g,OBJ_Y);
                      drawBird2(g);
                      // Runs once per drawn tile, so the counters it keeps advance several times
                      // per frame.
                      checkObsCollision(g);
                      
                       // While the eye rests, eye_i follows the tile under the eye's current x,
                       // and drawEye2 uses that tile for the eye's y.
                       if(eyeonWall)
                       {
                            if(eyeX +current_x+ eyeShift >= x &&
                             (eyeX +current_x+eyeShift < x+(map[i]==-1?blank_width : walls.getFrameWidth(map[i]))))
                             eye_i=i;
                       }
                                              
                }
               
                x = map_dis[i];  // temp for blank space            
            }

            // Score box at the top right, with sc written over it.
            g.drawImage(score, global_width-70, 10, Graphics.TOP | Graphics.LEFT);
            g.setColor(0,0,0);

            g.drawString(""+sc, global_width-45, 20, Graphics.TOP | Graphics.LEFT);

            // Game-over overlay, centred on the widened width and on the play-area height y.
            if(gameover)
            {
                g.setColor(214,221,123);
                g.drawImage(GameOver, global_width/2, y/2-15 , Graphics.HCENTER | Graphics.TOP);
                g.drawImage(youran, global_width/2-30, y/2, Graphics.HCENTER | Graphics.TOP);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString(sc+" ",global_width/2+25,y/2-3,Graphics.HCENTER | Graphics.TOP);
                g.drawImage(mr, global_width/2+45, y/2+2, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(beforedeath, global_width/2, y/2+15 , Graphics.HCENTER | Graphics.TOP);
            }

            // Every 50 points a column pair starts, unless one is already crossing.
            if(sc%50==0 && !column){
                column=true;
                column_no=18;
            }   
            
           isBird2=true;

           isEye=true;
           // The obstacle scrolls with the course and stops at game over.
           if(obs && !gameover)
            obs_x -= game_speed;

           // The overlays are drawn in this order: the UFO, the falling eye, the obstacle, then
           // the resting eye on top.
           try {
                drawUfo(g);
                drawEye(g);
                drawObs(g);
                if(eyeonWall)
                   drawEye2(g);
            } catch (InterruptedException ex) {
                
                ex.printStackTrace();                
            }

            // Sinking moves 3 px per frame. With y at 320 it resets after 54 frames, the first
            // time demolishY passes 160.
            if(demolish){
                demolishY+=3;
                if(demolishY>(y/2)){
                    demolishY = 0 ;
                    demolish = false;
                }
            }

            // The blank flag makes each gap the runner enters count once in no_of_blank.
            if( map[char_slab]==-1 && !blank)  //for glide
            {
                no_of_blank++;
                blank=true;
            }
            if(map[char_slab]!=-1)
                blank=false;
            
            // The target speed rises with the gaps passed: 12 for fewer than 3, 18 for 3 to 5,
            // then width/10, or width/13 on screens wider than 400 px. Example: width 240 gives
            // 24, and width 480 gives 36.
            if(no_of_blank<3)
               game_speed2 = 12;
             else if(no_of_blank>=3)
                    if(no_of_blank<=5)
                        game_speed2 = 18;
                    else{
                        game_speed2 = (width/10);
                        if(width>400)
                            game_speed2 = (width/13);           //glide
                    }
                
            // The tile under the runner decides the state change. Over a gap the runner may fall
            // or land on the next tile; anywhere else it may keep running, land or fall.
            switch (map[char_slab])
            {
                case -1:
                {
                    // Running onto a gap without jumping ends the game with a fall.
                    if (char_state == CHAR_RUN)
                    {
                        char_state = CHAR_FAL;
                        glass_ani=false;
                        gameover = true;
                    } else
                    {
                        // While falling over a gap, the runner slides forward until it is just
                        // short of the next tile and drops faster each frame. Once y_pos passes
                        // y+30, the game is left.
                        if (char_state == CHAR_FAL)
                        {
                            gameover = true;
                            ufo=false;
                            if ((x_pos + game_speed) < (slab_x1 -runner.getFrameWidth(0)))
                                x_pos += game_speed;
                            if (y_pos < y + 30)
                            {
                                y_pos += fall_acc;
                                fall_acc += 3;
                                }else{
                                exitGame();}

                        } else if (char_state == CHAR_JUM)
                        {
                            // Rising loses 2 speed per frame. When the speed reaches 0 the runner
                            // starts descending, gaining 3 per frame.
                            if (is_up)
                            {
                                if(total_acc > 0)
                                        total_acc-=2;
                                        else is_up = false;
                                y_pos -= total_acc;
                               } else
                            {
                                    total_acc += 3;
                                y_pos += total_acc;

                                }
                            // The wall offset rises by wall_acc, which loses 2 per frame, then
                            // comes back with wall_acc gaining 2 per frame. Example: from 12 it
                            // climbs 12, 22, 30, 36, 40 and peaks at 42.
                            if(wall_up2)
                            {
                            if(wall_up)
                            {
                                if(wall_acc > 0)
                                {
                                shiftWall+=wall_acc;
                                wall_acc-=2;
                                }
                                else wall_up = false;
                            }else{
                                shiftWall-=wall_acc;
                                wall_acc+=2;
                                }
                            }
                            // While over a gap, the next tile begins blank_width pixels after the
                            // current slab_x. The landing checks below use that next tile.
                            slab_x1 = slab_x + blank_width;
                            // Base y of the next tile, worked out the same way as in the tile
                            // loop. A following gap gets y - y/10.
                            if(map[char_slab+1]!=-1)
                            {
                               if(walls.getFrameY(map[char_slab+1])==0)
                               {
                                   frame_y = 0;
                                   obj_y=  y - walls.getFrameHeight(map[char_slab+1]);
                               }
                                else if(walls.getFrameY(map[char_slab+1])>0){
                                    obj_y=walls.getFrameY(map[char_slab+1]);
                                    frame_y = obj_y;                             
                                    obj_y= (y - walls.getFrameHeight(map[char_slab+1])) - obj_y;   }
                                   else if(walls.getFrameY(map[char_slab+1])<0){
                                    obj_y=walls.getFrameY(map[char_slab+1]);
                                    frame_y = obj_y;                             
                                    obj_y= (y - walls.getFrameHeight(map[char_slab+1])) - obj_y;   }
                                
                                slab_y1 = obj_y;
                                 slab_y1 += (y / 10) + GlobalY;                             
                            }
                            else
                                slab_y1 = y -(y/10) + GlobalY;

                            slab_dx1 = walls.getFrameWidth(map[char_slab+1]);
                            slab_dy1 = walls.getFrameHeight(map[char_slab+1]);
            
                            if(map[char_slab+1] != -1)
                            {
                           // Landing on a 15 tile: once the runner is descending with its bottom
                           // below the tile's top plus shiftWall and the sink, it runs again if
                           // its right edge is still left of slab_x1, and falls otherwise.
                           if(map[char_slab+1]==15)
                            {
                                if(!is_up && (y_pos+runner.getFrameHeight(0)) > (slab_y1+frame_y+shiftWall + demolishY))
                                {
                                 if((x_pos+runner.getFrameWidth(0)) <slab_x1)
                                    {
                                        char_state=CHAR_RUN;
                                    }else{
                                     char_state=CHAR_FAL;
                                        glass_ani=false;
                                    gameover=true;
                                    }
                                }
                            }
                            else if ((map[char_slab+1] == 14 || map[char_slab+1] == 13 || map[char_slab+1] == 12))
                            {
                                // Frames 12, 13 and 14 ahead accept a landing only within a band.
                                // The runner falls if its bottom is more than 50 px below the
                                // tile's top or its own top is less than 20 px below that top.
                                // Otherwise it lands with its bottom 60 px below the tile's top.
                                condition1 = check_collision(x_pos, y_pos,runner.getFrameWidth(0), runner.getFrameHeight(0),slab_x1, slab_y1+frame_y+50,slab_dx1, 30);
                                if(!is_up)
                                {
                                    if ((y_pos+runner.getFrameHeight(0)) > (slab_y1+frame_y+50))
                                    {
                                        char_state=CHAR_FAL;
                                        glass_ani=false;
                                        gameover=true;
                                    }
                                    else if (y_pos < (slab_y1+frame_y+20))
                                    {
                                        char_state=CHAR_FAL;
                                        glass_ani=false;
                                        gameover=true;
                                    } else
                                    {
                                        char_state=CHAR_RUN;
                                        y_pos = (slab_y1+frame_y+60) - runner.getFrameHeight(0);
                                    }
                                }
                            }
                                    else{   
                                     // Other tiles: once the runner is descending with its bottom
                                     // below the tile's top plus shiftWall, it snaps onto the top
                                     // if its right edge is left of slab_x1, and falls otherwise.
                                     if(  (y_pos+runner.getFrameHeight(0)) > (slab_y1+frame_y+shiftWall) && !is_up)  
                                    {
                                            if ((x_pos+runner.getFrameWidth(0)) <slab_x1)
                                    {
                                            y_pos = slab_y1+frame_y+shiftWall - runner.getFrameHeight(0);
                                            char_state=CHAR_RUN;
                            }else{
                                            char_state=CHAR_FAL;
                                            glass_ani=false;
                                            gameover=true;
                            }
                                        }
                                  }

                            }
                        }
                    }

                }
                break;
                default:
                {
                        // Base y of the slab under the runner, worked out as in the tile loop.
                        if(map[char_slab] != -1){
                        if(walls.getFrameY(map[char_slab])==0)
                        {
                            frame_y = 0;
                            obj_y=  y - walls.getFrameHeight(map[char_slab]);
                        }
                            else if(walls.getFrameY(map[char_slab])>0){
                                obj_y=walls.getFrameY(map[char_slab]);
                                frame_y = obj_y;                                
                                obj_y= (y - walls.getFrameHeight(map[char_slab])) - obj_y;   }
                                    else if(walls.getFrameY(map[char_slab])<0){
                                obj_y=walls.getFrameY(map[char_slab]);
                                frame_y = obj_y;                                
                                obj_y= (y - walls.getFrameHeight(map[char_slab])) - obj_y;  
                                }
                            slab_y = obj_y;
                           slab_y += ((y/10) + GlobalY) ;
                        }
                    
                    // A running runner follows the slab's top each frame. A sinking 15 tile
                    // carries it down with demolishY, and frames 12, 13 and 14 put it 92 px lower,
                    // the 72+20 the landing code also uses for them.
                    if(char_state == CHAR_RUN)
                    {
                        if(map[char_slab] == 15)
                            y_pos = slab_y + (frame_y+shiftWall) - runner.getFrameHeight(0) + demolishY;
                        else if(map[char_slab] != 14 && map[char_slab] != 13 && map[char_slab] != 12)
                            y_pos = slab_y + (frame_y+shiftWall) - runner.getFrameHeight(0);
                        else
                            y_pos = slab_y + frame_y - runner.getFrameHeight(0) +72+20;
                    }
                    else if(char_state == CHAR_FAL)
                    {
                        // Falling ends the game. The drop speeds up until y_pos passes y+30, and
                        // then the game is left.
                        gameover = true;
                        ufo=false;
                        if (y_pos < y + 30)
                        {
                            y_pos += fall_acc;
                            fall_acc += 3;
                        } else{
                            exitGame();
                        }
                    } else if (char_state == CHAR_JUM)
                    {
                        if (is_up)
                        {
                            if(total_acc > 0)
                                total_acc -= 2;
                            else is_up = false;
                             y_pos -= total_acc;
                             
                        } else
                        {
                                total_acc += 3;
                                y_pos += total_acc;
                        }
            
                            if(wall_up2)
                            {
                            if(wall_up)
                            {
                                if(wall_acc > 0)
                                {
                                shiftWall+=wall_acc;
                                wall_acc-=2;
                                }
                                else wall_up = false;
                            }else{
                                shiftWall-=wall_acc;
                                wall_acc+=2;
                                }
                                
                            }
                        
                            // The landing checks test the runner's box against the slab's box,
                            // each placed the way that tile kind is drawn.
                            condition1 = false;
                        if (map[char_slab] == 15){                        
                            condition1 = check_collision(x_pos, y_pos,runner.getFrameWidth(0), runner.getFrameHeight(0),slab_x, slab_y+frame_y+shiftWall + demolishY,slab_dx, slab_dy);
                                        }                                   
                            else if(map[char_slab] == 14 || map[char_slab] == 13 || map[char_slab] == 12){
                               // On a 12, 13 or 14 tile entered from a gap within one game_speed
                               // step, the test uses a 30 px band 50 px below the top of the tile
                               // noted while over the gap. Otherwise a rising runner stops rising
                               // here, and a descending one is tested against the tile 80 px below
                               // its top.
                               if((current_x+x_pos-game_speed) < map_dis[char_slab]&& map[char_slab-1]==-1)
                            {
                                   condition1 = check_collision(x_pos, y_pos,runner.getFrameWidth(0), runner.getFrameHeight(0),slab_x, slab_y1+frame_y+50,slab_dx, 30);
                               
                            } else if(is_up){
                               is_up = false;
                            }else{
                                condition1 = check_collision(x_pos, y_pos,runner.getFrameWidth(0), runner.getFrameHeight(0),slab_x, slab_y+frame_y+80,slab_dx, slab_dy);
                               
                            }
                            }
                               else{
                                condition1 = check_collision(x_pos, y_pos,runner.getFrameWidth(0), runner.getFrameHeight(0),slab_x, slab_y+frame_y+shiftWall,slab_dx, slab_dy);
                               
                            }
                            
                            // Landing ends the jump, stops the wall offset and places the runner's
                            // feet where the running code puts them for that tile kind.
                            if (condition1)
                            {
                                wall_up2=false;
                                char_state = CHAR_RUN;
                                
                    if(map[char_slab] == 15){
                       y_pos = slab_y + (frame_y+shiftWall)- runner.getFrameHeight(0) + demolishY;}
                    else if ((map[char_slab] == 14 || map[char_slab] == 13 || map[char_slab] == 12))
                    {
                         if((current_x+x_pos-game_speed) < map_dis[char_slab] && map[char_slab-1]==-1)
                        {
                             y_pos = slab_y + frame_y - runner.getFrameHeight(0) +72+20;
                        }  else
                         y_pos = slab_y + frame_y - runner.getFrameHeight(0) +72+20;
                    } else
                        y_pos = slab_y + (frame_y+shiftWall) - runner.getFrameHeight(0);
                            }                            
                           else if ((map[char_slab] == 14 || map[char_slab] == 13 || map[char_slab] == 12) && (current_x+x_pos-game_speed) < map_dis[char_slab] && map[char_slab-1]==-1)
                           {
                                            // Missing the band just after crossing a gap onto
                                            // frame 12, 13 or 14 means a fall, with the runner
                                            // moved below the view.
                                            char_state = CHAR_FAL;
                                            gameover = true;
                                            y_pos = height + 10;
                                            is_up = false;  
                           }       
                    }
                    
                }
                break;
                    
            }

            // Drawing follows the updated state. Animation 1 is shown both when jumping and when
            // falling.
            switch(char_state)
            {
                case CHAR_JUM:
                {
                    runner.render(g, 1, x_pos, y_pos, 0, true);
                }
                break;
                case CHAR_RUN:
                {
                    // Running clears any leftover jump flags.
                    is_up = false;
                    wall_up2 = false;
                    // The roll animation plays and the phone vibrates for 500 ms on every frame
                    // while char_roll is set. Otherwise animation 0 is used above speed 10 and
                    // animation 6 at lower speeds.
                    if(char_roll)
                    {
                        runner.render(g, CHAR_ROL, x_pos, y_pos + GlobalY, 0, true);
                        Display.getDisplay(m.Gm).vibrate(500);
                    }
                    else if(game_speed > 10)
                        runner.render(g, 0, x_pos, y_pos + GlobalY, 0, true);
                    else
                        runner.render(g, 6, x_pos, y_pos + GlobalY, 0, true);
                }
                break;
                case CHAR_FAL:
                {
                    glass_ani=false;
                    gameover=true;
                   // A falling runner that would overlap the next tile is drawn 5 px short of that
                   // tile's left edge, and afterwards x_pos is set so the runner just touches that
                   // edge.
                   if(map[char_slab] != -1 && (slab_x1 -x_pos -runner.getFrameWidth(0))<0)
                            x_pos = slab_x1 - runner.getFrameWidth(0) -5;
                    runner.render(g, 1, x_pos, y_pos, 0, true);
                    x_pos = slab_x1 - runner.getFrameWidth(0) ;

                    // The fall leaves the game once y_pos is past y+30.
                    if(y_pos > y + 30)
                    {
                        gameover = true;
                        ufo=false;
                        eyeDrop=false;
                        eyeonWall=false;
                        System.out.println("exiting game------------------------------");
                        exitGame();
                        
                    }
                   
                }    
                break;
                case CHAR_ROL:
                {
                    is_up = false;
                    wall_up = false;
                    runner.render(g, CHAR_ROL, x_pos, y_pos, 0, true);
                }
                break;
            }

            // Speed grows by 1 every second frame until it reaches game_speed2. Example: going
            // from 2 to 12 takes 20 frames.
            if(game_speed < game_speed2){
                speed_counter++;
                if(speed_counter>=2){
                    speed_counter = 0;
                    game_speed++;
                  }                               
               }

            // The column is drawn twice, one copy on top of the other, and moves at 4 times the
            // course speed, so at speed 12 it moves 48 px per frame. Once it is past the left edge
            // it is hidden and reset.
            if(column && !gameover)
            {
                walls.DrawFrame(g, column_no, column_x + column_speed, (y-126), 0);
                walls.DrawFrame(g, column_no, column_x + column_speed, (y-126) - walls.getFrameHeight(column_no), 0);
                column_speed -= (game_speed*4);
                if(column_x+column_speed<0){
                    column = false;
                    column_speed = 0;
                    column_x = global_width;
                   }
            }
     	    g.setColor(255, 255, 255);
            // The Back label is drawn 30 px above y; pointerPressed matches taps against back_x
            // and back_y.
            g.drawString("Back ", global_width-(global_width/12), y-30,Graphics.HCENTER | Graphics.TOP);
            g.setColor(0, 0, 0);
            // Covers the 100 px under the play area with black.
            g.fillRect(0, y, global_width, 100);
            
            // Scrolling stops while falling and at the end of the course.
            if(current_x < total_length - global_width && char_state!=CHAR_FAL)current_x += game_speed;
          
        try {
            // The score rises once per frame until game over.
            if(!gameover)sc++;
            // Pads the frame to 100 ms from its start: a frame that took 30 ms sleeps 70 ms, and
            // one that took over 100 ms sleeps 1 ms.
            if((100 - (System.currentTimeMillis() - millis))<0)
                  Thread.sleep(1);
            else
            Thread.sleep(Math.max(1, 100 -  (System.currentTimeMillis() - millis)));

        } catch (InterruptedException ex) {
            ex.printStackTrace();            
        }
       // shaking runs once per frame after the sleep, so the GlobalY used by the next frame is set
       // here.
       shaking();
       // The bird row moves left with the course, except during a fall.
       if(isBird3 && char_state!=CHAR_FAL)
           bird_x-=game_speed;
        // Asks for the next paint, which keeps the game loop going.
        repaint();
    }

    public void run()
    {
       
            
    }

    /**
     * Adds the widths of all tiles and gaps into total_length, taking each gap's width from its
     * position among the gaps, and records each tile's start in map_dis. It overwrites the fields
     * j, blank_counter and blank_width, which paint also uses.
     */
    public int get_maplength()
    {
        total_length = 0;
        blank_counter=0;
         // Clearing first leaves map_dis[0], and any entries past map's range, at 0.
         for(j = 0; j<map_dis.length; j++) {map_dis[j]=0; }
        for(j = 0; j<map.length; j++)
        {
            if(map[j] == -1 )
            {
                if(map[j]==-1)
                    blank_counter++;
                if(blank_counter<=1)
                    blank_width = 30;
                else if(blank_counter<=10)
                        blank_width = 65;
                else if(blank_counter>10)
                {
                    if(blank_counter<=20)
                        blank_width = 110;
                     else 
                        blank_width = 150;
                }
                // Example: the first three gaps add 30, 65 and 65.
                total_length += blank_width;
            } else
                total_length += walls.getFrameWidth(map[j]) ;

            // The start of entry j+1 is the running total after entry j. The last entry has no
            // next start to store.
            if(j<map.length-1){
                map_dis[j+1] = total_length;

            }

        }

        return total_length;
    }

    /**
     * Chooses where birds go and records their start position. While paint's loop is at i, the
     * tile two places ahead is chosen when the tile in between is a gap, i is above 1 and no bird
     * is chosen yet; given map's values, only frames 1, 2, 4 and 5 qualify. When the loop later
     * reaches bird_i, that tile's screen x and drawn y are recorded and the row is shown.
     */
    public void drawBird(Graphics g,int o_y)
    {
        condition1 = (((i+2) < map.length) && (map[i+2] != 0 && map[i+2] !=3 && map[i+2] != 6 && map[i+2] !=7
                        && map[i+2] !=8 && map[i+2] !=9 && map[i+2] !=10 && map[i+2] !=11
                        && map[i+2] !=14 && map[i+2] !=13 && map[i+2] !=12));
        if((i+2)<map.length && i>1 && map[i+1]==-1 && !isBird && map[i+2]!=15 && condition1 && map[i+2]!=-1)
        {
            isBird = true;
            bird_i = i+2;
         
        }
        if(isBird && bird_i == i)
        {
            isBird3=true;
            bird_x = obj_x ;
            bird_y = o_y;
            bird_y2 = o_y;
            k = bird_i;
        }
    }
    /**
     * Draws a bird every 62 px across the tiles from bird_i up to the next gap, each one on its
     * tile's top. Once the runner reaches bird_i or the tile before it, the 15-frame animation is
     * armed. It plays at the runner only while running, and then it clears the bird row.
     */
    public void drawBird2(Graphics g)
    {  
        if(isBird3)
                 {
                     k = bird_i;
                     bird_shift = 0;
            
                     // Any exception while walking the tiles, for example reading past the end of
                     // map, is printed, and the row drawing stops there.
                     try
                     {    while(map[k] != -1)
                             {   
                                if(walls.getFrameY(map[k])==0)
                                {
                                   frame_y = 0;
                                    obj_y=  y - walls.getFrameHeight(map[k]);
                                }else if(walls.getFrameY(map[k])>0){
                                    obj_y=walls.getFrameY(map[k]);
                                    frame_y = obj_y;                                 
                                    obj_y= (y - walls.getFrameHeight(map[k])) - obj_y;   }
                                        else if(walls.getFrameY(map[k])<0){
                                    obj_y=walls.getFrameY(map[k]);
                                    frame_y = obj_y;                                 
                                    obj_y= (y - walls.getFrameHeight(map[k])) - obj_y;   }                                
                                    obj_y += (y/10)+GlobalY;

                                    if((map[k] == 14 || map[k] == 13 || map[k] == 12))
                                         bird_y = obj_y +GlobalY+20;
                                        else{ bird_y = obj_y +GlobalY+shiftWall;}

                                     bird.DrawFrame(g, 0, bird_x+bird_shift,bird_y+frame_y, 0);
                                    bird_shift +=62;
                                    k++;
                                }
                         }catch (Exception e)
                         {
                             System.out.println("bird "+e.toString());
                         }
                     if(bird_i==char_slab || bird_i==char_slab-1)
                        {   bird_ani=true;                    
                            bird.animInitilazation();
                       }
                }  
        // The animation waits until char_state is CHAR_RUN before it starts.
        if(bird_ani && char_state==CHAR_RUN && !bird_ani2)
                bird_ani2=true;
                if(bird_ani2)
                 {  
                    if(bird_time<15)
                    {
                            if(walls.getFrameY(map[bird_i])==0)
                            {
                                frame_y = 0;
                                obj_y=  y - walls.getFrameHeight(map[bird_i]);
                            }
                              else if(walls.getFrameY(map[bird_i])>0){
                                obj_y=walls.getFrameY(map[bird_i]);
                                frame_y = obj_y;                                
                                obj_y= (y - walls.getFrameHeight(map[bird_i])) - obj_y;   }
                                    else if(walls.getFrameY(map[bird_i])<0){
                               obj_y=walls.getFrameY(map[bird_i]);
                                frame_y = obj_y;                                    
                                obj_y= (y - walls.getFrameHeight(map[bird_i])) - obj_y;   }
                            obj_y += (y/10)+GlobalY;

                            if((map[bird_i] == 14 || map[bird_i] == 13 || map[bird_i] == 12))
                                     bird_y = obj_y + GlobalY+20;
                                    else{ bird_y = obj_y +GlobalY+shiftWall;}

                            // The animation is drawn at the runner's column, shifted by half a
                            // bird frame, on bird_i's top.
                            bird.render(g, 0, x_pos+bird.getFrameWidth(1)/2, bird_y + frame_y,0,true);
                        bird_time++;
                        isBird = false;
                        isBird3=false;
                    }
                    else
                    {
                        bird_ani = false;
                         bird_ani2 = false;
                         bird_time = 0;
                        isBird = false;
                        isBird3=false;
                    }       
                }
        isBird2 = false;  
        }
    
    /**
     * Places and draws the obstacle, and is skipped during a hit animation. A new obstacle is
     * placed at tile i when i is above 10 and a multiple of 3, the next tile is a gap, no obstacle
     * is out, and more than obs_gap tiles have passed since the last one. After placement obs_x
     * changes only in paint, so the obstacle keeps scrolling on its own.
     */
    public void drawObs(Graphics g)
    {
        if(!obs_ani){
                if((i+1) < map.length && i>10 && (i%3)==0 && map[i+1]==-1 && !obs && i-obs_i>obs_gap)
                {
                    obs=true;
                    obs_x = obj_x;
                    obs_i=i;
                }
              if( obs && obs_i == i)
            {
                 if(map[i]!=-1)
            {
                                   if(walls.getFrameY(map[i])==0)
                                   {
                                       frame_y = 0;
                                       obj_y=  y - walls.getFrameHeight(map[i]);
                                   }
                                else if(walls.getFrameY(map[i])>0){
                                        obj_y=walls.getFrameY(map[i]);
                                        frame_y = obj_y;                                    
                                        obj_y= (y - walls.getFrameHeight(map[i])) - obj_y;   }
                                      else if(walls.getFrameY(map[i])<0){
                                        obj_y=walls.getFrameY(map[i]);
                                        frame_y = obj_y;                                    
                                        obj_y= (y - walls.getFrameHeight(map[i])) - obj_y;   }
                obj_y += (y / 10) + GlobalY+shiftWall;
            }
            else
            {
                obj_y = y - (y/10) + GlobalY;
            }   
                // The obstacle stands on its tile's top, and on a sinking 15 tile it sinks with
                // the tile.
                if(map[obs_i]==15)
                        obs_y = (obj_y+frame_y) - Obstacle.getFrameHeight(obslist[obs_index]) + demolishY;
                    else
                       obs_y = (obj_y+frame_y) - Obstacle.getFrameHeight(obslist[obs_index]) ;
                    Obstacle.DrawFrame(g, obslist[obs_index], obs_x ,obs_y+GlobalY, 0);
                    // Once it is more than 20 px off the left edge, the obstacle is retired and
                    // the next frame in obslist is used, cycling 0, 4, 8.
                    if(obs_x < -20)
                    {
                        obs=false;
                        obs_x = 0;
                        obs_index++;
                       if(obs_index >= obslist.length)
                           obs_index = 0;
                    }
              }
        }
    }
    /**
     * Tests the runner's box against the obstacle's box; vertical overlap is strict and horizontal
     * overlap includes touching edges. A hit starts the roll and the obstacle's hit animation,
     * hides the obstacle and slows the course to three quarters, for example from 12 to 9. Because
     * paint calls this once per drawn tile, rollTime and obs_time can advance several steps per
     * frame.
     */
    public void checkObsCollision(Graphics g)
    {
        condition1 = (obs_y < (y_pos + runner.getFrameHeight(0)))&&((obs_y + Obstacle.getFrameHeight(obslist[obs_index]))>y_pos);
       condition2 = ((obs_x + Obstacle.getFrameWidth(obslist[obs_index]) >= x_pos)&&(obs_x <= x_pos + runner.getFrameWidth(0)));
      
       if( condition2 && condition1 && !obs_col && obs )
        {  
             rollTime=0;
            obs_ani = true;
            obs_col = true;
            char_roll = true;
            obs = false;
            obs_time=0;
            obs_hit_y=obs_y;
            Obstacle.animInitilazation();
            runner.animInitilazation();
            game_speed= 3*game_speed/4;
        }
        // The roll lasts 15 calls after a hit and then clears.
        if(char_roll)
        {
            if(rollTime<15)
            rollTime++;
            else
            {
            char_roll = false;
            rollTime=0;
             }
        }
        // The hit animation is drawn at the runner for obs_time 0 to 15, using obs_index as the
        // animation index. It then waits until 20 before obs_col allows another hit.
        if(obs_ani)
        {
            if(obs_time<=20)
            {
                if(obs_time<=15)
            {             
                    Obstacle.render(g, obs_index, x_pos, obs_hit_y, 0, true);
          }
                    obs_time++;
            }else
            {
                obs_ani=false;
                obs_col=false;
                obs_time=0;
            }
       
        }
            
    
    }
    /**
     * Keeps the UFO on screen for 70 frames after it appears, lowering it 1 px per frame until it
     * reaches y/11, and hides it after that. Whenever sc is a multiple of 150, it starts a fresh
     * cycle with its animation restarted and any eye cleared.
     */
    public void drawUfo(Graphics g) throws InterruptedException
    {
       if(ufo && UFO_Time<(70))
        {
           if(UFO_y<y/11)
           {
               UFO_y+=1;
           }
            UFO.render(g, 0, global_width/4, UFO_y, 0, true); 
            UFO_Time++;
        }
        else
        {
            ufo=false;
            UFO_y=0;
        }       
        if(sc%150==0)
        {
           ufo=true;
           eyeDrop=false;
           eyeonWall=false;
           UFO_Time=0;
           eyeTime=0;
           UFO.animInitilazation();
        }
    }
    /**
     * Draws the eye resting on tile eye_i for three frames, while eyeTime goes from 0 to 2, moving
     * it left with the course. If its right edge lies within the runner's width and its height
     * overlaps the runner, the runner rolls and the speed halves. After the three frames, every
     * eye field resets.
     */
    public void drawEye2(Graphics g)
    {
        if(!eyeDrop && eyeonWall )
        {       
            if(eyeTime<=2)
            {
                  if(map[eye_i]!= -1)
                  {
                        if(walls.getFrameY(map[eye_i])==0)
                        {
                            frame_y = 0;
                            obj_y= y - walls.getFrameHeight(map[eye_i]);
                        }
                            else if(walls.getFrameY(map[eye_i])>0){
                             obj_y=walls.getFrameY(map[eye_i]);
                             frame_y = obj_y;                    
                             obj_y= (y - walls.getFrameHeight(map[eye_i])) - obj_y;   }
                                     else if(walls.getFrameY(map[eye_i])<0){
                              obj_y=walls.getFrameY(map[eye_i]);
                             frame_y = obj_y;                    
                             obj_y= (y - walls.getFrameHeight(map[eye_i])) - obj_y;   }
                     obj_y+=(y/10)+GlobalY;
                   }

                     // The eye's y follows the tile placement used in the draw pass; a 15 tile
                     // adds its sink and a 6 px lift.
                     if((map[eye_i]== 15 ))
                     obj_y +=demolishY+shiftWall-6;

                    if(map[eye_i]== 14||map[eye_i]==12||map[eye_i]==13)
                    obj_y+=20;
                    else  obj_y+=shiftWall;

                UFO.render(g, 1, eyeX+eyeShift,obj_y + frame_y -UFO.getFrameHeight(3) , 0, true);
                 isEye=false;
                 eyeTime++;

            eyeShift -= game_speed;
            condition3 = ((eyeX + eyeShift + UFO.getFrameWidth(3)) < (x_pos + runner.getFrameWidth(0)))&&((eyeX + eyeShift + UFO.getFrameWidth(3))>= x_pos);
            condition4 = (((obj_y + frame_y - UFO.getFrameHeight(3)) >= y_pos ) && ((obj_y + frame_y)<= (y_pos + runner.getFrameHeight(0))));
               
             // Each frame of overlap halves the speed again, for example 12, then 6, then 3.
             if( condition3 && condition4 )        
            {
                char_roll=true;
                game_speed/=2;
              }
            }
            else {
                  eyeTime=0;
                  eyeShift=0;
                  eyeY_Incr=0;
                  eyeonWall=false;
            }
        }
    }
    /**
     * Draws the falling eye and moves it 9 px down and 2 px left per frame. paint's tile loop
     * decides when it lands.
     */
    public void drawEye(Graphics g)
    {
         if(eyeDrop)
         {
             UFO.DrawFrame(g, 3, eyeX+eyeShift, eyeY + eyeY_Incr, 0);
             isEye=false;
             eyeY_Incr+=9;
             eyeShift-=2;        
         }
    }
    /**
     * Every 75 points this restarts a 20-frame shake in which GlobalY alternates between -1 and 1.
     * After 20 frames GlobalY stays at 0.
     */
    public void shaking()
    {
        if(sc%75==0)
            shake=0; 

        if(shake<20)
        {
        if(GlobalY==1||GlobalY==0)
                GlobalY=-1;
        else GlobalY=1;
        shake++;
        }else
        GlobalY=0;
        
    }
 }
