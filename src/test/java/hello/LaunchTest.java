/*
 * Follows the start from the logo's loading bar to the splash, whose Press Any Key text blinks by
 * toggling press, and checks that a tap anywhere leaves it for the menu.
 */
package hello;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest {

    @Test
    public void logoBarRunsToTheBlinkingSplashAndATapLeavesIt() throws Exception {
        Menu m = Host.start();
        assertSame(m, Host.current());
        assertNotNull("started with the logo", m.Logo);
        assertNotNull("and the splash", m.splash);
        Host.waitFor("the logo bar to fill", () -> !m.logo);
        assertTrue("the splash follows the logo", m.start);
        // Sampled first so the wait sees a change either way.
        boolean press = m.press;
        Host.waitFor("Press Any Key to blink", () -> m.press != press);

        Host.tap(1, 1);
        Host.waitFor("the menu", () -> !m.first);
        assertFalse(m.start);
    }
}
