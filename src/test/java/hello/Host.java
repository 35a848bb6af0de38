package hello;

import static org.junit.Assert.fail;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts hello.RunningMan in MicroEmulator without a window, in this JVM and with record stores in
 * memory, and drives it through the host as a player would. The host keeps static state, so it is
 * started once per JVM (Surefire forks one for each test class).
 */
class Host {

    interface Check {
        boolean ok() throws Exception;
    }

    static RunningMan midlet;

    static synchronized Menu start() throws Exception {
        // The emulator is started only once; later calls return whatever menu is current.
        if (midlet == null) {
            Thread t = new Thread(() -> org.microemu.app.Headless.main(
                    new String[] {"--usesystemclassloader", "--rms", "memory", "hello.RunningMan"}));
            // Daemon, so the emulator's thread cannot keep the test JVM alive.
            t.setDaemon(true);
            t.start();
            waitFor("the MIDlet's menu", () -> RunningMan.g != null && current() == RunningMan.g);
            // Stored once; ended() compares the emulator's current MIDlet with it.
            midlet = RunningMan.g.Gm;
        }
        return RunningMan.g;
    }

    /**
     * The menu on the display, painted once: the logo is waited out and a key leaves the splash.
     */
    static Menu menu() throws Exception {
        start();
        waitFor("a menu on the display", () -> current() == RunningMan.g);
        Menu m = RunningMan.g;
        waitFor("the splash", () -> !m.logo);
        // Any key leaves the splash. On a later call the splash is already gone and no key is
        // sent.
        if (m.start) {
            key(-2);
        }
        // Tests read the menu's images and item boxes, so the first paint is waited for.
        waitFor("the first menu paint", () -> !m.first);
        return m;
    }

    /** Starts a New Game from the menu with Start highlighted; returns the game on the display. */
    static Shake newGame(Menu m) throws Exception {
        key(-5);
        waitFor("the game on the display", () -> m.shake != null && current() == m.shake);
        return m.shake;
    }

    /** Ends the run with the right soft key and waits for the menu that follows. */
    static void endRun(Shake s) throws Exception {
        key(KeyEvent.KEY_SOFT_RIGHT);
        waitFor("the right soft key to end the run", () -> s.out_of_game && current() == RunningMan.g);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        // Null while the emulator has no display access yet.
        return display() == null ? null : display().getCurrent();
    }

    static void key(int code) {
        display().keyPressed(code);
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
    }

    static boolean ended() {
        // Also true when the emulator has no current MIDlet at all.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    static void waitFor(String what, Check check) throws Exception {
        // Each wait fails the test after 20 seconds and polls every 5 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }
}
