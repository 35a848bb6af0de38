/*
 * Three New Games play normally; a fourth fire on Start shows the free screen instead of building
 * a game, and its back command ends the MIDlet.
 */
package hello;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrialTest {

    @Test
    public void threeNewGamesPlayAndTheFourthShowsTheTrialScreenWhoseBackEndsTheMidlet() throws Exception {
        for (int run = 1; run <= 3; run++) {
            Host.endRun(Host.newGame(Host.menu()));
        }
        Menu m = Host.menu();
        Host.key(-5);
        Host.waitFor("the trial screen", () -> Host.current() instanceof free);
        free trial = (free) Host.current();
        // The pause gives a wrongly started game time to appear before shake is checked to be
        // null.
        Thread.sleep(300);
        assertNull("no game was built", m.shake);
        assertTrue(m.try_over);
        Host.waitFor("the trial screen's paint", () -> trial.backcmd != null);
        Host.display().commandAction(trial.backcmd, trial);
        Host.waitFor("the MIDlet to end", Host::ended);
    }
}
