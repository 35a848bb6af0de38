/*
 * Exercises KeyEvent against the emulator's canvas: init reads the host's soft, centre and delete
 * key codes, and the press state keeps each key as a bit mask, with hold times for UP and RIGHT
 * but none for a digit.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeyEventTest {

    @Test
    public void initFindsTheHostsSoftKeysAndKeypad() throws Exception {
        Menu m = Host.start();
        KeyEvent.init(m);
        assertEquals(-6, KeyEvent.KEY_SOFT_LEFT);
        assertEquals(-7, KeyEvent.KEY_SOFT_RIGHT);
        assertEquals("no named centre key: the fire action", Canvas.FIRE, KeyEvent.KEY_SOFT_CENTER);
        assertEquals(-8, KeyEvent.getDeleteKeyCode(m));
        assertTrue(KeyEvent.isNumericKeyPad(m));
    }

    @Test
    public void pressedKeysAreMasksWithHoldTimes() throws Exception {
        Menu m = Host.start();
        KeyEvent.init(m);
        assertEquals(-1, KeyEvent.getKeyPressedTime(KeyEvent.UP));
        // keyPressed takes a key code and a game action: -1 with Canvas.UP sets UP, the character
        // '5' sets NUM5, and the left soft key code sets SOFT_L.
        KeyEvent.keyPressed(-1, Canvas.UP);
        KeyEvent.keyPressed('5', 0);
        KeyEvent.keyPressed(KeyEvent.KEY_SOFT_LEFT, 0);
        assertTrue(KeyEvent.isKeyPressed(KeyEvent.UP));
        assertTrue(KeyEvent.isKeyPressed(KeyEvent.NUM5));
        assertTrue(KeyEvent.isKeyPressed(KeyEvent.SOFT_L));
        assertFalse(KeyEvent.isKeyPressed(KeyEvent.DOWN));
        assertTrue(KeyEvent.getKeyPressedTime(KeyEvent.UP) >= 0);
        assertEquals("a digit has no hold time", -1, KeyEvent.getKeyPressedTime(KeyEvent.NUM5));

        // The sleep gives the repeat check meaning: a second UP press must not restart the time,
        // so the hold time reaches at least 30 ms.
        Thread.sleep(30);
        KeyEvent.keyPressed(-1, Canvas.UP);
        assertTrue("a repeat keeps the first press's time", KeyEvent.getKeyPressedTime(KeyEvent.UP) >= 30);

        KeyEvent.keyReleased(-1, Canvas.UP);
        assertFalse(KeyEvent.isKeyPressed(KeyEvent.UP));
        assertEquals(-1, KeyEvent.getKeyPressedTime(KeyEvent.UP));
        assertTrue(KeyEvent.isKeyPressed(KeyEvent.NUM5));

        KeyEvent.keyPressed(-4, Canvas.RIGHT);
        // keyFlush clears the pressed masks but leaves hold times, while DisableKeys below clears
        // the masks and keeps _keyCode.
        KeyEvent.keyFlush();
        assertFalse(KeyEvent.anyKeyPressed());
        assertTrue("a flush keeps the hold times", KeyEvent.getKeyPressedTime(KeyEvent.RIGHT) >= 0);

        KeyEvent.keyPressed('#', 0);
        assertTrue(KeyEvent.anyKeyPressed());
        KeyEvent.DisableKeys();
        assertFalse(KeyEvent.anyKeyPressed());
        assertEquals("the last key code stays", '#', KeyEvent._keyCode);
    }
}
