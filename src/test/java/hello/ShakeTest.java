/*
 * Tests the running game: with sound off no player is made and a tap on Back ends the run,
 * check_collision needs real overlap, and jumping every gap lets speed pass 12 while a crumbling
 * tile is seen to drop.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShakeTest {

    @Test
    public void soundOffPlaysNoMusicAndATapOnBackEndsTheRun() throws Exception {
        Menu m = Host.menu();
        MenuTest.select(m, 2);
        Host.key(-5);
        Host.waitFor("sound off", () -> !m.sound);
        MenuTest.select(m, 0);
        Shake s = Host.newGame(m);
        assertNull(s.player);
        int sc = s.sc;
        Host.waitFor("a few frames", () -> s.sc > sc + 2);
        Host.tap(s.back_x, s.back_y);
        Host.waitFor("the tap on Back to end the run", () -> s.out_of_game && Host.current() == RunningMan.g);
    }

    @Test
    public void collisionNeedsOverlapNotASharedEdge() throws Exception {
        Shake s = Host.newGame(Host.menu());
        // Read as two x, y, width, height boxes: one pixel of overlap collides, while boxes
        // meeting at x=10 or y=10 do not.
        assertTrue(s.check_collision(0, 0, 10, 10, 9, 9, 10, 10));
        assertFalse(s.check_collision(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(s.check_collision(0, 0, 10, 10, 0, 10, 10, 10));
        assertFalse(s.check_collision(10, 0, 10, 10, 0, 0, 10, 10));
        assertFalse(s.check_collision(0, 10, 10, 10, 0, 0, 10, 10));
        Host.endRun(s);
    }

    @Test
    public void speedRisesWithGapsCrossedAndCrumblingTilesDrop() throws Exception {
        Shake s = Host.newGame(Host.menu());
        int frame = -1, fastest = 0;
        boolean crumbled = false;
        // Runs until speed passes 12 and a crumble has been seen, or the run ends; acting only
        // when sc changes handles each frame once.
        while (!s.gameover && (s.game_speed <= 12 || !crumbled)) {
            if (s.sc != frame) {
                frame = s.sc;
                // fastest only counts speeds while fewer than three gaps are crossed, and that
                // peak is expected to be exactly 12.
                if (s.no_of_blank < 3) {
                    fastest = Math.max(fastest, s.game_speed);
                }
                // crumbled is set once demolishY is positive while the runner stands on a tile of
                // value 15.
                crumbled |= s.char_slab >= 0 && s.map[s.char_slab] == 15 && s.demolishY > 0;
                int gap = s.char_slab + 1;
                while (s.map[gap] != -1) {
                    gap++;
                }
                // jump on the last frame before the runner is over the gap
                if (s.char_state == Shake.CHAR_RUN && s.current_x + 10 >= s.map_dis[gap]) {
                    Host.key(-1);
                }
            }
            Thread.sleep(2);
        }
        assertFalse("jumps cleared the gaps", s.gameover);
        assertEquals("12 before the third gap", 12, fastest);
        assertTrue(s.no_of_blank >= 3);
        assertTrue(crumbled);
        Host.endRun(s);
    }
}
