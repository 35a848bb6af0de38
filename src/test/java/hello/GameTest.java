/*
 * Plays runs through the emulated host and checks what they leave behind: the count in the "trial"
 * store, the runner's state, a jump over the first gap, and the score stored after a fall. The
 * game threads update Menu and Shake fields, so each check polls with Host.waitFor rather than
 * reading once.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class GameTest {

    /** The last record of a store, as free and Score write it. */
    static String last(String store) throws Exception {
        // Creates the store if absent and reads its highest-numbered record as the latest; an
        // empty store reads as "0", so a first trial count parses as zero.
        RecordStore rs = RecordStore.openRecordStore(store, true);
        int n = rs.getNumRecords();
        String s = n == 0 ? "0" : new String(rs.getRecord(n));
        rs.closeRecordStore();
        return s;
    }

    @Test
    public void newGameCountsATrialRunAndShowsLoadingThenTheRunner() throws Exception {
        Menu m = Host.menu();
        // Read before New Game so that the count after it is exactly this plus one; the in-memory
        // stores last for the whole JVM.
        int trials = Integer.parseInt(last("trial"));
        Shake s = Host.newGame(m);
        assertTrue("the loading screen was shown", m.new_game);
        assertTrue("the loading bar filled", m.rect2 > 0);
        assertEquals("one trial run counted", "" + (trials + 1), last("trial"));
        int sc = s.sc;
        // sc rises as frames pass, so a few more than the sampled value plus a positive x shows
        // the game loop running, not just a first paint.
        Host.waitFor("the runner to run", () -> s.sc > sc + 3 && s.current_x > 0);
        assertEquals(Shake.CHAR_RUN, s.char_state);

        MIDletAccess app = MIDletBridge.getMIDletAccess();
        // A pause and resume through the emulator must neither rebuild the menu nor replace the
        // game on the display.
        app.pauseApp();
        app.startApp();
        assertSame("resuming keeps the menu", m, RunningMan.g);
        assertSame("and the game", s, Host.current());

        Host.endRun(s);
        assertNotSame("a new menu", m, RunningMan.g);
    }

    @Test
    public void aJumpJustBeforeTheFirstGapClearsItAndLandsOnTheNextTile() throws Exception {
        Shake s = Host.newGame(Host.menu());
        int gap = s.map_dis[3];
        assertEquals(-1, s.map[3]);
        // The jump key is 5 (code 53), pressed once the runner is within 10 of the gap's start.
        Host.waitFor("the runner at the gap's edge", () -> s.current_x + 10 >= gap);
        int ground = s.y_pos;
        Host.key(53);
        Host.waitFor("the runner to rise over the gap", () -> s.char_slab == 3 && s.y_pos < ground - 10);
        Host.waitFor("the runner past the gap", () -> s.char_slab == 4);
        Host.waitFor("a landing", () -> s.char_state == Shake.CHAR_RUN || s.gameover);
        assertFalse(s.gameover);
        int sc = s.sc;
        Host.waitFor("the run to go on", () -> s.sc > sc + 3);
        assertEquals(Shake.CHAR_RUN, s.char_state);

        // fewer than ten tiles left after the runner's
        int last = s.map.length - 9;
        // Jumps the runner ahead by setting current_x to that tile's start instead of playing the
        // course out, then checks frames still come there.
        Host.waitFor("the runner near the course end", () -> {
            if (s.char_slab < last) {
                s.current_x = s.map_dis[last];
            }
            return s.char_slab >= last;
        });
        int end = s.sc;
        Host.waitFor("the run to go on there", () -> s.sc > end + 3);
        Host.endRun(s);
    }

    @Test
    public void aFallEndsTheRunOnceAndStoresTheScore() throws Exception {
        Menu m = Host.menu();
        assertTrue(m.sound);
        Shake s = Host.newGame(m);
        assertNotNull("sound on plays music", s.player);
        Host.waitFor("the fall to end the run", () -> RunningMan.g != m && Host.current() == RunningMan.g);
        Menu next = RunningMan.g;
        assertTrue(s.out_of_game);
        assertFalse("no logo", next.logo);
        assertFalse("no splash", next.start);
        String[] list = ScoreTest.list().split(" ");
        assertEquals("a top-five list", 5, list.length);
        assertTrue("holds the score", Arrays.asList(list).contains("" + s.sc));

        // Calling exitGame again after the fall already ended the run must not build another menu.
        s.exitGame();
        assertSame("a second end does nothing", next, RunningMan.g);
    }
}
