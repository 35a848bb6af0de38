/*
 * Drives the main menu through the host: keys move and wrap the highlight over four items whose
 * images switch to ON variants, fire or 5 toggles sound, taps hit-test item boxes, and the Top
 * Score page is painted into a recording Graphics.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest {

    /** Keeps the strings that a paint draws. */
    static class Strings extends Graphics {
        StringBuffer drawn = new StringBuffer();

        /**
         * Trims each string and ends it with ';', so a whole paint compares as one string such as
         * "75;40;0;0;0;Back;".
         */
        public void drawString(String s, int x, int y, int anchor) {
            drawn.append(s.trim()).append(';');
        }
    }

    static void select(Menu m, int item) throws Exception {
        // Steps down only, waiting for each move so no key press is lost; down wraps from Exit to
        // Start, so the loop reaches any of the four items.
        while (m.node_no != item) {
            int from = m.node_no;
            Host.key(-2);
            Host.waitFor("the highlight to move", () -> m.node_no != from);
        }
    }

    @Test
    public void downAndUpMoveTheHighlightAndWrap() throws Exception {
        Menu m = Host.menu();
        select(m, 3);
        Host.key(-2);
        Host.waitFor("down from Exit to wrap to Start", () -> m.node_no == 0);
        assertEquals("/NewGameON.png", m.menu[0]);
        assertEquals("/Exit.png", m.menu[3]);
        Host.key(-1);
        Host.waitFor("up from Start to wrap to Exit", () -> m.node_no == 3);
        assertEquals("/ExitON.png", m.menu[3]);
        assertEquals("/NewGame.png", m.menu[0]);
        Host.key(-1);
        Host.waitFor("up to Sound", () -> m.node_no == 2);
        assertEquals("/Exit.png", m.menu[3]);
    }

    @Test
    public void soundKeyFlipsTheImageAndTheFlagBothWays() throws Exception {
        Menu m = Host.menu();
        select(m, 2);
        assertTrue(m.sound);
        assertEquals("/SoundOffON.png", m.menu[2]);
        Host.key(-5);
        Host.waitFor("sound off", () -> !m.sound);
        assertEquals("/SoundOnON.png", m.menu[2]);
        Host.key(53);
        Host.waitFor("sound on", () -> m.sound);
        assertEquals("/SoundOffON.png", m.menu[2]);
    }

    @Test
    public void tapHighlightsAnItemAndASecondTapActivatesIt() throws Exception {
        Menu m = Host.menu();
        select(m, 0);
        boolean sound = m.sound;
        Host.tap(1, 1);
        // The tap at (1,1) misses every item; this one, just below Sound's nodey at its nodex,
        // only moves the highlight to Sound.
        Host.tap(m.nodex[2], m.nodey[2] + 1);
        Host.waitFor("Sound highlighted", () -> m.node_no == 2);
        assertEquals("a tap outside every item and the first tap change nothing", sound, m.sound);
        assertEquals("/NewGame.png", m.menu[0]);
        // The box is centred on nodex: a tap half the width right minus one and one above the
        // bottom still hits, while the later tap at nodex minus half the width misses.
        Host.tap(m.nodex[2] + m.node_width[2] / 2 - 1, m.nodey[2] + m.node_height[2] - 1);
        Host.waitFor("the second tap to flip the sound", () -> m.sound != sound);
        Host.tap(m.nodex[2] - m.node_width[2] / 2, m.nodey[2] + 1);
        Thread.sleep(200);
        assertEquals("the box's edge is outside it", !sound, m.sound);
    }

    @Test
    public void topScorePageListsTheScoresAndBackReturnsByKeyOrTap() throws Exception {
        new Score().writeRecord("40");
        new Score().writeRecord("75");
        Menu m = Host.menu();
        select(m, 1);
        Host.key(-5);
        Host.waitFor("the Top Score page", () -> m.topscore && m.back_y > 0);
        Strings g = new Strings();
        m.paint(g);
        // The two scores written above plus three zero entries make the five lines, followed by
        // the Back label.
        assertEquals("75;40;0;0;0;Back;", g.drawn.toString());

        Host.key(KeyEvent.KEY_SOFT_RIGHT);
        Host.waitFor("the menu after the right soft key", () -> !m.topscore);

        Host.key(-5);
        Host.waitFor("the Top Score page again", () -> m.topscore);
        // The pause lets the page paint, so the image captured next is the page's and a changed
        // image proves the menu repainted after the tap.
        Thread.sleep(200);
        Image shown = m.image;
        Host.tap(m.back_x, m.back_y + 5);
        Host.waitFor("the menu to be painted after a tap on Back", () -> m.image != shown);
        assertFalse(m.topscore);
    }
}
