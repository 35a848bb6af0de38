/*
 * Checks that the menu's Exit item ends the MIDlet: up from Start wraps the highlight to Exit,
 * then fire selects it.
 */
package hello;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitItemEndsTheMidlet() throws Exception {
        Menu m = Host.menu();
        Host.key(-1);
        Host.waitFor("Exit highlighted", () -> m.menu[3].equals("/ExitON.png"));
        Host.key(-5);
        Host.waitFor("the MIDlet to end", Host::ended);
        assertTrue(Host.ended());
    }
}
