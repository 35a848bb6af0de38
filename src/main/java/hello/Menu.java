/*
 * Runs the game's front end on one canvas: a logo with a growing progress bar, a blinking splash,
 * a four-item menu, a top-score page and a loading screen. paint chooses the screen from the flags
 * logo, start, new_game and topscore, checked in that order. The key and pointer handlers only
 * change those flags and the menu paths and then call repaint, so paint decides what is shown.
 * Choosing New Game starts a thread on run(), which counts a trial run through free and, if it is
 * allowed, builds Shake and makes it the current display. Scores on the top-score page come from
 * the record store behind Score, and exitMenu hands control to RunningMan.exit2 to rebuild the
 * menu.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

public class Menu extends Canvas implements Runnable {

    GTantra man;				//displays loading

    RunningMan Gm = null;                                   //the MIDlet

    Thread t = null;					//thread that creates the game canvas

    Shake shake = null;					//canvas game

    /**
     * sound is true while the menu shows the Sound Off item, and it is passed to the Shake
     * constructor when a game is built.
     */
    boolean new_game = false, sound = true, start = true, logo = true;	// flag for game running and logo and enter key and sound

    boolean press = true, topscore = false;		//flag for enter key press and topscore page    

    boolean first = true;                               // flag for a first time menu paint 

    /**
     * checkNode stores -1 in tapped_node when a tap hits no item; full_screen holds how many
     * pixels full-screen mode added to the canvas height.
     */
    int x, y, w, h, full_screen = 0, score_y, tapped_node = 0;	//tapped_node is the menu item under a tap and score_y is coordinate for score

    int back_x = 0, back_y = 0;				//coordinates for back button on score page

    private String[] node = null;			//menu

    int node_no = 0, nodex[], nodey[], node_width[], node_height[]; // arrays to store position for each menu

    Image image, bg, splash, Logo, loading, top_score;     // images

    ImageItem img;

    /**
     * These are read while the object is built, before setFullScreenMode, so height starts as the
     * normal-mode height and the constructor adds the difference; width is read again after the
     * switch.
     */
    int height = this.getHeight(), width = this.getWidth();	//height and width of canvas

    KeyEvent keyevent;

    int X, Y, X_in, Y_in;

    int imgHt, imgWd;

    int state = 0;

    /**
     * rect2 is the drawn length of the logo progress bar, reset to 0 when the logo ends.
     */
    int rect = width - 20, rect2 = 0;

    Score score1;

    /**
     * These are the resource paths of the four items in draw order. A path ending in ON marks the
     * highlighted item, and node_no indexes it; only one item carries ON at a time. The sound item
     * shows the action it would take, so a Sound Off path is shown while sound is true.
     */
    String[] menu = {"/NewGameON.png", "/TopScore.png", "/SoundOff.png", "/Exit.png"};

    /**
     * Counts paints on the logo screen; the bar grows on every 50th one.
     */
    private int i = 0;

    String sr;

    /**
     * Set by chechTrial when free refuses another run; run() then skips building the game.
     */
    boolean try_over=false;

    /**
     * strt and l choose whether the splash and logo screens come first. Both constructor calls in
     * RunningMan pass the two flags equal, so splash is loaded whenever it can be drawn. Any
     * exception while loading is swallowed, leaving the fields after the failing step at their
     * defaults.
     */
    public Menu(RunningMan gm, boolean strt, boolean l) {

        keyevent = new KeyEvent();
        KeyEvent.init(this);
        start = strt;
        logo = l;

        h = this.getHeight();
        Gm = gm;
        man = new GTantra();				//object for loading
        // Loads the animation that paint's new_game branch renders on the loading screen.
        man.Load(GTantra.getFileByteData("/animation.GT"), true);

        try {
            loading = Image.createImage("/loading.png");
            if (logo) {

                Logo = Image.createImage("/logo.png");
                splash = Image.createImage("/Splash.png");
            }

            // getHeight is read before and after the switch to full screen, and the gain is added
            // to height; e.g. 290 before and 320 after gives full_screen 30 and height 320.
            full_screen = this.getHeight();
            this.setFullScreenMode(true);
            full_screen = this.getHeight() - full_screen;
            height = height + full_screen;
            image = Image.createImage("/S.png");
            bg = Image.createImage("/MenuPage.png");
            top_score = Image.createImage("/TopScore.png");
            String[] s = {"Start", "high Score", "Sound Off", "Exit"};

            width = this.getWidth();
            node = s;
            X = width / 2;
            Y = height / 2;

            X_in = X;
            Y_in = Y;

            // Size of S.png; the field image is later reused for each menu item image in paint.
            imgHt = image.getHeight();
            imgWd = image.getWidth();

            x = width / 2;
            y = height / 2;
            // Hit boxes per menu position, filled by paint on its first menu draw and read by
            // checkNode.
            nodex = new int[5];
            nodey = new int[5];
            node_width = new int[5];
            node_height = new int[5];
        } catch (Exception e) {
        }

    }

    /**
     * Taps are ignored during the logo, and any tap leaves the splash. On the menu, the first tap
     * on an item only moves the highlight to it, and a second tap on the highlighted item
     * activates it. On the top-score page only a tap on the Back label, within 17 pixels either
     * side of back_x and up to 10 pixels below back_y, returns to the menu.
     */
    public void pointerPressed(int x, int y){
         
        if (!logo){
        
        if (start) {
            start = false;
            repaint();
        } else {
            if (!new_game && !topscore) {

            tapped_node = checkNode(x, y);

            if (tapped_node != -1) {
                if (tapped_node == node_no) {
                    // Activating Sound On switches the item to Sound Off and sets sound true, and
                    // the reverse; returning early skips the later path checks, which could not
                    // match anyway.
                    if (menu[node_no].equals("/SoundOnON.png")) {
                        menu[node_no] = "/SoundOffON.png";
                        sound = true;
                        repaint();
                        return;
                    } else if (menu[node_no].equals("/SoundOffON.png")) {
                        menu[node_no] = "/SoundOnON.png";
                        sound = false;
                        repaint();
                        return;
                    }
                    if (menu[node_no].equals("/ExitON.png")) {
                        // Ends the MIDlet through destroyApp and notifyDestroyed.
                        Gm.exit();
                    }

                    if (menu[node_no].equals("/TopScoreON.png") && !topscore) {
                        topscore = true;

                    }
                    if (menu[node_no].equals("/NewGameON.png") && !new_game) {

                        // new_game is set before the thread starts, so paint shows the loading
                        // screen and later taps skip the menu branch while run() builds Shake.
                        new_game = true;
                        t = new Thread(this);
                        t.start();
                    }

                } else {
                    // Another item was tapped: strip ON from the current path, move node_no to the
                    // tapped index, then add ON to that item's path.
                    if (menu[node_no].equals("/NewGameON.png")) {
                        menu[node_no] = "/NewGame.png";
                    }
                    if (menu[node_no].equals("/TopScoreON.png")) {
                        menu[node_no] = "/TopScore.png";
                    }
                    if (menu[node_no].equals("/SoundOffON.png")) {
                        menu[node_no] = "/SoundOff.png";
                    }
                    if (menu[node_no].equals("/SoundOnON.png")) {
                        menu[node_no] = "/SoundOn.png";
                    }
                    if (menu[node_no].equals("/ExitON.png")) {
                        menu[node_no] = "/Exit.png";
                    }
                    node_no = tapped_node;
                    if (menu[node_no].equals("/NewGame.png")) {
                        menu[node_no] = "/NewGameON.png";
                    }
                    if (menu[node_no].equals("/TopScore.png")) {
                        menu[node_no] = "/TopScoreON.png";
                    }
                    if (menu[node_no].equals("/SoundOff.png")) {
                        menu[node_no] = "/SoundOffON.png";
                    }
                    if (menu[node_no].equals("/SoundOn.png")) {
                        menu[node_no] = "/SoundOnON.png";
                    }
                    if (menu[node_no].equals("/Exit.png")) {
                        menu[node_no] = "/ExitON.png";
                    }

                }

            }
            repaint();
            }
            // This check runs after the menu branch, so it also runs in the same tap that set
            // topscore; back_x and back_y come from the last top-score paint.
            if (topscore) {
           
                if (x > back_x - 17 && x < back_x + 17 && y > back_y && y < back_y + 10) {
                    topscore = false;
                    repaint();
                }

            }
        }
    }
    }


    /**
     * Hit-tests a tap against the boxes that paint recorded. Each box is centred on nodex because
     * items are drawn with HCENTER, and it starts at nodey because they are TOP-anchored; the
     * bounds are exclusive. Example: nodex 120, width 80, nodey 145 and height 20 accept x from 81
     * to 159 and y from 146 to 164. It returns the first matching index, or -1. Before the first
     * menu paint every box is zero, so nothing matches.
     */
    int checkNode(int x, int y) {

        for (int i = 0; i < this.menu.length; i++) {

            if (x > nodex[i] - node_width[i] / 2 && x < nodex[i] + node_width[i] / 2 && y > nodey[i] && y < (nodey[i] + node_height[i])) {
                return i;
            }

        }

        return -1;
    }

    /**
     * Keys are ignored during the logo, and any key leaves the splash. On the top-score page only
     * the right soft key returns to the menu. On the menu, keyCode -2 moves the highlight down and
     * -1 moves it up, both wrapping round the four items, and the activation keys follow.
     */
    protected void keyPressed(int keyCode) {
        if (!logo) {

            if (start) {
                start = false;
                repaint();
            } else if (topscore) {
                System.out.println(""+keyCode+" "+KeyEvent.KEY_SOFT_RIGHT);
                if(KeyEvent.KEY_SOFT_RIGHT==keyCode)
                {
                    
                System.out.println(" "+keyCode);
                topscore = false;
                repaint();
                }

               
            } else if (!new_game && !topscore) {

                // Unhighlight, advance with wrap-around, then highlight; e.g. node_no 3 becomes 0.
                if (keyCode == -2) {
                    if (menu[node_no].equals("/NewGameON.png")) {
                        menu[node_no] = "/NewGame.png";
                    }
                    if (menu[node_no].equals("/TopScoreON.png")) {
                        menu[node_no] = "/TopScore.png";
                    }
                    if (menu[node_no].equals("/SoundOffON.png")) {
                        menu[node_no] = "/SoundOff.png";
                    }
                    if (menu[node_no].equals("/SoundOnON.png")) {
                        menu[node_no] = "/SoundOn.png";
                    }
                    if (menu[node_no].equals("/ExitON.png")) {
                        menu[node_no] = "/Exit.png";
                    }
                    node_no++;
                    if (node_no >= menu.length) {
                        node_no = 0;
                    }
                    if (menu[node_no].equals("/NewGame.png")) {
                        menu[node_no] = "/NewGameON.png";
                    }
                    if (menu[node_no].equals("/TopScore.png")) {
                        menu[node_no] = "/TopScoreON.png";
                    }
                    if (menu[node_no].equals("/SoundOff.png")) {
                        menu[node_no] = "/SoundOffON.png";
                    }
                    if (menu[node_no].equals("/SoundOn.png")) {
                        menu[node_no] = "/SoundOnON.png";
                    }
                    if (menu[node_no].equals("/Exit.png")) {
                        menu[node_no] = "/ExitON.png";
                    }

                }
                if (keyCode == -1) {
                    if (menu[node_no].equals("/NewGameON.png")) {
                        menu[node_no] = "/NewGame.png";
                    }
                    if (menu[node_no].equals("/TopScoreON.png")) {
                        menu[node_no] = "/TopScore.png";
                    }
                    if (menu[node_no].equals("/SoundOffON.png")) {
                        menu[node_no] = "/SoundOff.png";
                    }
                    if (menu[node_no].equals("/SoundOnON.png")) {
                        menu[node_no] = "/SoundOn.png";
                    }
                    if (menu[node_no].equals("/ExitON.png")) {
                        menu[node_no] = "/Exit.png";
                    }
                    // Moving up from the first item wraps to menu.length - 1, the Exit item.
                    node_no--;
                    if (node_no < 0) {
                        node_no = menu.length - 1;
                    }
                    if (menu[node_no].equals("/NewGame.png")) {
                        menu[node_no] = "/NewGameON.png";
                    }
                    if (menu[node_no].equals("/TopScore.png")) {
                        menu[node_no] = "/TopScoreON.png";
                    }
                    if (menu[node_no].equals("/SoundOff.png")) {
                        menu[node_no] = "/SoundOffON.png";
                    }
                    if (menu[node_no].equals("/SoundOn.png")) {
                        menu[node_no] = "/SoundOnON.png";
                    }
                    if (menu[node_no].equals("/Exit.png")) {
                        menu[node_no] = "/ExitON.png";
                    }
                }
                // -5, KEY_NUM5 and the centre soft key all activate the highlighted item, by the
                // same rules as a second tap on it.
                if (keyCode == -5 || keyCode == KEY_NUM5 || (KeyEvent.KEY_SOFT_CENTER==keyCode)) {

                    if (menu[node_no].equals("/SoundOnON.png")) {
                        menu[node_no] = "/SoundOffON.png";
                        sound = true;
                        repaint();
                        return;
                    } else if (menu[node_no].equals("/SoundOffON.png")) {
                        menu[node_no] = "/SoundOnON.png";
                        sound = false;
                        repaint();
                        return;
                    }
                    if (menu[node_no].equals("/ExitON.png")) {
                        Gm.exit();
                    }

                    if (menu[node_no].equals("/TopScoreON.png") && !topscore) {
                        topscore = true;

                    }
                    if (menu[node_no].equals("/NewGameON.png") && !new_game) {

                        new_game = true;
                        t = new Thread(this);
                        t.start();
                    }

                }
                // Repaints after every menu key, so the moved highlight shows.
                repaint();
            }
        }
    }

    /**
     * Drops the game canvas and has RunningMan show a fresh Menu that skips the logo and splash.
     */
    public void exitMenu() {
       
        shake = null;
        System.gc();
        Gm.exit2();
    }

    /**
     * Draws the score page on each paint. It opens the score store through a new Score, draws each
     * record as text from score_y = height/2 downward in steps of height/10, places the Back label
     * near the bottom right and saves its position for the tap test, then closes the store. Any
     * exception is printed, and the rest of the page is left undrawn.
     */
    public void topScore(Graphics g) {

        score1 = new Score();
        score_y = height / 2;
        try {

            // The buffer starts at 5 bytes and grows to the largest record seen, because getRecord
            // needs room for the whole record.
            byte[] recData = new byte[5];
            g.drawImage(bg, this.getWidth() / 2, score_y, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(top_score, this.getWidth() / 2, score_y - 20, Graphics.HCENTER | Graphics.VCENTER);




            // Reads record IDs 1 to getNumRecords(), so it expects the IDs to run contiguously
            // from 1.
            for (int i = 1; i <= score1.rs.getNumRecords(); i++) {
                if (score1.rs.getRecordSize(i) > recData.length) {
                    recData = new byte[score1.rs.getRecordSize(i)];
                }
                int len = score1.rs.getRecord(i, recData, 0);
                sr = new String(recData, 0, len);
                g.drawString(sr, this.getWidth() / 2 - this.getWidth() / 20, score_y, Graphics.TOP | Graphics.LEFT);

                score_y = score_y + height / 10;

            }
            g.setColor(255, 255, 255);
            g.drawString("Back ", this.getWidth() - this.getWidth() / 12, this.height - 30, Graphics.HCENTER | Graphics.TOP);
            back_x = this.getWidth() - this.getWidth() / 12;
            back_y = this.height - 30;
            score1.closeRecStore();



        } catch (Exception e) {

            System.out.println(e.toString());
        }
    }

    /**
     * Each call draws only one screen, chosen in the order logo, start, new_game, topscore, then
     * the menu.
     */
    protected void paint(Graphics g) {

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        if (logo) {



            g.setColor(255, 255, 255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(Logo, x, y, Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(214, 221, 123);
            // i counts paints, and rect2 grows by a tenth of the width on every 50th paint. With
            // width 240 it takes ten steps (240 > 220), or 500 paints, before logo turns off. The
            // repaint at the end keeps the animation running.
            g.fillRoundRect(10, y + y / 3, rect2 + 2, 2, 10, 10);
            i++;
            if (i % 50 == 0) {
                rect2 = rect2 + this.getWidth() / 10;
            }

            if (rect2 > this.getWidth() - 20) {
                logo = false;
                rect2 = 0;
            }
            repaint();
        } else if (start) {

            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(splash, x, y, Graphics.HCENTER | Graphics.VCENTER);
            if (press) {
                g.setColor(255, 255, 255);
                g.drawString("Press Any Key", this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

            }
            try {
                // Sleeping 500 ms inside paint and toggling press makes the prompt blink at
                // half-second intervals; repaint keeps the cycle going until a key or tap clears
                // start.
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                System.out.println("start " + ex);
                ex.printStackTrace();
            }

            if (press) {
                press = false;
            } else {
                press = true;
            }
            repaint();
            i++;
        } else if (new_game) {

            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.width, this.height);
            g.setColor(214, 221, 123);

            // The animation frame sits above a thin three-line bar and the loading image, all
            // placed from height/2 - 30 and the frame height. This branch does not call repaint;
            // it is drawn while run() builds Shake.
            man.render(g, 0, rect2 + man.getFrameWidth(0), height / 2 - 33, 0, true);
            g.fillRoundRect(10, height / 2 - 30 + man.getFrameHeight(0) - 2, this.getWidth() - 18, 1, 10, 10);
            g.fillRoundRect(10, height / 2 - 30 + man.getFrameHeight(0), rect2 + 2, 3, 1, 1);
            g.fillRoundRect(10, height / 2 - 30 + man.getFrameHeight(0) + 4, this.getWidth() - 18, 1, 10, 10);
            g.drawImage(loading, width / 2, height / 2 - 30 + man.getFrameHeight(0) + 14, Graphics.HCENTER | Graphics.VCENTER);

        } else if (topscore) {
            topScore(g);
        } else {
           System.out.println("in ");
            g.fillRect(0, 0, this.width, this.height);
            // The menu is re-centred on every paint, and y then steps down by height/10 for each
            // item.
            x = this.getWidth() / 2;
            y = this.getHeight() / 2;

            g.drawImage(bg, x, y, Graphics.HCENTER | Graphics.VCENTER);

            for (int i = 0; i < menu.length; i++) {
                try {

                    // Each item image is reloaded from its current path, so the ON variant appears
                    // as soon as the path changes.
                    image = Image.createImage(menu[i]);
                    g.drawImage(image, x, y - 15, Graphics.HCENTER | Graphics.TOP);
                    // Hit boxes are recorded only on the first menu paint, and later paints reuse
                    // that layout.
                    if (first) {
                        nodex[i] = x;
                        nodey[i] = y - 15;
                        node_width[i] = image.getWidth();
                        node_height[i] = image.getHeight();
                    }
                    y += height / 10;
                } catch (IOException ex) {
                    System.out.println("paint " + ex.toString());
                    ex.printStackTrace();
                }
            }


            first = false;
        }
    }
    
        /**
         * Counts this run in the trial store through free. When free refuses, try_over is set and
         * the free canvas, flagged trial_over, replaces the menu on the display.
         */
        public void chechTrial() {

        free trial = new free(this.Gm);
        if (!trial.writeRecord()) {
            try_over = true;
            trial.trial_over = true;
            t=null;
            Display.getDisplay(Gm).setCurrent(trial);
        }


    }

    /**
     * Runs on its own thread so the loading screen can paint while Shake is being built. Each New
     * Game first counts a trial run. If the constructor throws, shake stays null and is still set
     * as current.
     */
    public void run() {

        chechTrial();
        try {

            if (!try_over) {
                shake = new Shake(this, sound);
                
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println(" new " + ex);
        }
         // When the trial is over, the free canvas set by chechTrial stays current instead of the
         // game.
         if (!try_over) {
        Display.getDisplay(Gm).setCurrent(shake);
         }
    }
}
