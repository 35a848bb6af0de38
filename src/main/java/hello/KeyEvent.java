/*
 * Tracks keypad input for a MIDP Canvas as a bit set and works out which raw key codes the current
 * device uses for its soft keys. init is called once with the canvas. It guesses a platform tag
 * from the platform system property and from probes for vendor classes and key names, then stores
 * the left, right and middle soft key codes and resets the hold timers. keyPressed and keyReleased
 * take a raw key code plus its game action, turn the pair into one mask bit through getKeyMask,
 * and keep the held-key set and per-key press timestamps. isKeyPressed, anyKeyPressed and
 * getKeyPressedTime read that state, and since all of it is static, every caller shares one keypad
 * state.
 */
package hello;

import javax.microedition.lcdui.Canvas;

public class KeyEvent
{

    /**
     * One bit per logical key, so several held keys combine with | into _keysPressed. Bit 0x4000
     * is skipped in the sequence, and ANY, 0x000FBFFF, is every bit from 0x1 to 0x80000 except
     * that one, so it covers each mask declared here.
     */
    public static final int NUM0  = 0x00000001;
    public static final int NUM1  = 0x00000002;
    public static final int NUM2  = 0x00000004;
    public static final int NUM3  = 0x00000008;
    public static final int NUM4  = 0x00000010;
    public static final int NUM5  = 0x00000020;
    public static final int NUM6  = 0x00000040;
    public static final int NUM7  = 0x00000080;
    public static final int NUM8  = 0x00000100;
    public static final int NUM9  = 0x00000200;
    public static final int UP    = 0x00000400;
    public static final int DOWN  = 0x00000800;
    public static final int LEFT  = 0x00001000;
    public static final int RIGHT = 0x00002000;
    public static final int SOFT_L  = 0x00008000;
    public static final int SOFT_R  = 0x00010000;
    public static final int FIRE  = 0x00020000;

    public static final int STAR  = 0x00040000;
    public static final int POUND = 0x00080000;
    // A key mask for any key:
    public static final int ANY   = 0x000FBFFF;


    /**
     * Raw key codes of the soft keys on this device, 0 until init fills them in. getKeyMask
     * compares incoming codes against these before anything else, so before init a key code of 0
     * maps to SOFT_L.
     */
    public static int KEY_SOFT_LEFT = 0;

    public static int KEY_SOFT_RIGHT = 0;

    public static int KEY_SOFT_CENTER = 0;

    /**
     * Tags that getPlatform returns and that the soft key and delete key getters compare against
     * PLATFORM_NAME with equals; the values only need to differ from each other.
     */
    public static final String PLATFORM_MOTOROLA = "motorola";

    public static final String PLATFORM_NOKIA = "nokia";

    public static final String PLATFORM_SONY_ERICSSON = "SE";

    public static final String PLATFORM_SIEMENS = "siemens";

    public static final String PLATFORM_SAMSUNG = "samsung";

    public static final String PLATFORM_LG = "LG";

    public static final String PLATFORM_NOT_DEFINED = "NA";

    /**
     * Substrings of the platform property that isNumericKeyPad treats as full-keyboard devices;
     * matching uses indexOf, so any platform string containing an entry counts.
     */
    private static final String[]   _SQwertyDevices = {"SonyEricssonP1i",};

    /**
     * Set only by init. Every getter below reads it, and while it is null their equals calls throw
     * and each getter falls back to its catch default.
     */
    private static String PLATFORM_NAME;

    /**
     * Per-platform raw key codes returned by the getters below; several tags share the same
     * values.
     */
    private static final int SOFT_KEY_LEFT_SE = -6;

    private static final int SOFT_KEY_RIGHT_SE = -7;

    private static final int DELETE_KEY_SE = -8;

    private static final int INTERNET_KEY_SE = -10;

    // Samsungs:

    private static final int SOFT_KEY_LEFT_SAMSUNG = -6;

    private static final int SOFT_KEY_RIGHT_SAMSUNG = -7;

    private static final int DELETE_KEY_SAMSUNG = -8;

    // Siemens:
    private static final int SOFT_KEY_LEFT_SIEMENS = -1;

    private static final int SOFT_KEY_RIGHT_SIEMENS = -4;

    // Nokias:

    private static final int SOFT_KEY_LEFT_NOKIA = -6;

    private static final int SOFT_KEY_RIGHT_NOKIA = -7;

    private static final int DELETE_KEY_NOKIA = -8;

    private static final int SOFT_KEY_MIDLE_NOKIA = -5;

    // Motorolas:

    // key codes for buttons on different devices could change,
    // key code names are more stable but some companies change them from GameAction key to something weird 
    

    private static final int SOFT_KEY_LEFT_MOTOROLA = -21;

    private static final int SOFT_KEY_RIGHT_MOTOROLA = -22;


    // special key codes for Moto devices getting wrong key codes, when getKeyName is used

    private static final int SOFT_KEY_LEFT_MOTOROLA2 = -20;

    private static final int SOFT_KEY_LEFT_MOTOROLA1 = 21;

    private static final int SOFT_KEY_RIGHT_MOTOROLA1 = 22;

    private static final int SOFT_KEY_MIDLE_MOTOROLA = -23;

    /**
     * Key names are upper-cased before being searched for this word, so names reported in any case
     * match.
     */
    private static final String SOFT_WORD = "SOFT";

    /**
     * Bitwise OR of the masks of all keys currently held: keyPressed sets a key's bit and
     * keyReleased clears it.
     */
    static int         _keysPressed          = 0;

    /**
     * Mask of the most recent press only; any release zeroes it, even the release of a different
     * key.
     */
    static int         _keysCurrent          = 0;

    /**
     * Raw key code of the most recent press, zeroed on any release.
     */
    static int         _keyCode           = 0;

    /**
     * Press start times in milliseconds, indexed by the KEY_PRESSED_*_TIME_INDEX values below,
     * with -1 meaning the key is not being timed. The array is created by init, so any press,
     * release or query that reaches a timed key throws NullPointerException if init has not run.
     */
    static long[]     _lKeyPressedTime;

    /**
     * Slots in _lKeyPressedTime; only the five keys that have a slot get hold timing.
     */
    private static int  KEY_PRESSED_LEFT_TIME_INDEX = 0;

    private static int  KEY_PRESSED_RIGHT_TIME_INDEX = 1;

    private static int  KEY_PRESSED_UP_TIME_INDEX = 2;

    private static int  KEY_PRESSED_DOWN_TIME_INDEX = 3;

    private static int  KEY_PRESSED_FIRE_TIME_INDEX = 4;

    

    /**
     * Order matters: PLATFORM_NAME must be set before the three soft key getters, because each of
     * them branches on it. Calling init again reruns detection and resets every timer to -1.
     */
    protected static void init(Canvas canvas)
    {
        PLATFORM_NAME = getPlatform(canvas);

        KEY_SOFT_LEFT = getLeftSoftkeyCode(canvas);

        KEY_SOFT_RIGHT = getRightSoftkeyCode(canvas);
        
        KEY_SOFT_CENTER = getMiddleSoftkeyCode(canvas);
        
        
        _lKeyPressedTime = new long[5];

        for (int i = 0; i < _lKeyPressedTime.length; i++) {
            
            _lKeyPressedTime[i] = -1;
            
        }
        
    }

    /**
     * Clears the held set and the last-press values at once. Timestamps are left in place, so
     * getKeyPressedTime still reports a hold for a key until its keyReleased arrives.
     */
    public static void keyFlush()
    {
        _keysPressed = 0;

        _keysCurrent = 0;

        _keyCode = 0;

    }

    /**
     * True when any bit of _key is held, so a combined mask such as UP | FIRE asks whether either
     * key is down; a mask of 0 always gives false.
     */
    public static boolean isKeyPressed(int _key)
    {
        if (0 != (_keysPressed & _key)) {

            return true;

        }
        else return false;
            
    }
    
    /**
     * True while at least one key that getKeyMask recognised is still held.
     */
    public static boolean anyKeyPressed()
    {
        if (0 != (_keysPressed & KeyEvent.ANY)) {

            return true;

        }
        else return false;

    }

    /**
     * Maps the raw code and game action to one mask bit, adds it to the held set and remembers the
     * raw code. A code that getKeyMask does not know gives mask 0, which leaves _keysPressed
     * unchanged but still overwrites _keysCurrent with 0.
     */
    public static void keyPressed(
                int pKeyCode,
                int gameKey)
    {

        _keysCurrent = getKeyMask(pKeyCode, gameKey);

        _keysPressed |= _keysCurrent;

        _keyCode = pKeyCode;

        // Only the four directions and FIRE are timed. The center soft key also maps to FIRE, so
        // it starts the FIRE timer too.
        switch(_keysCurrent) {
                    
            case UP: // UP

                // The start time is taken only while the slot is -1, so repeated press events
                // during one hold keep the first time and the elapsed hold keeps growing until
                // release.
                if (_lKeyPressedTime[KEY_PRESSED_UP_TIME_INDEX] == -1) {

                    _lKeyPressedTime[KEY_PRESSED_UP_TIME_INDEX] = System.currentTimeMillis();

                }

                break;

            case DOWN: // DOWN

                if (_lKeyPressedTime[KEY_PRESSED_DOWN_TIME_INDEX] == -1) {

                    _lKeyPressedTime[KEY_PRESSED_DOWN_TIME_INDEX] = System.currentTimeMillis();

                }

                break;

            case LEFT: // LEFT

                if (_lKeyPressedTime[KEY_PRESSED_LEFT_TIME_INDEX] == -1) {
                    
                    _lKeyPressedTime[KEY_PRESSED_LEFT_TIME_INDEX] = System.currentTimeMillis();

                }
                
                break;
                    
            case RIGHT: // RIGHT
                
                if (_lKeyPressedTime[KEY_PRESSED_RIGHT_TIME_INDEX] == -1) {

                    _lKeyPressedTime[KEY_PRESSED_RIGHT_TIME_INDEX] = System.currentTimeMillis();

                }

                break;

            case FIRE: // FIRE

                if (_lKeyPressedTime[KEY_PRESSED_FIRE_TIME_INDEX] == -1) {

                    _lKeyPressedTime[KEY_PRESSED_FIRE_TIME_INDEX] = System.currentTimeMillis();

                }

                break;

        }      
    }

    /**
     * code is a mask constant such as UP, not a raw key code. The result is milliseconds since the
     * key went down: FIRE pressed at 1000 and queried at 1250 gives 250. It is -1 if the key is
     * not held or has no timer slot.
     */
    public static long getKeyPressedTime(int code)
    {
        switch(code) {
                    
            case UP: // UP

                if (_lKeyPressedTime[KEY_PRESSED_UP_TIME_INDEX] == -1) return -1;

                else return (System.currentTimeMillis()-_lKeyPressedTime[KEY_PRESSED_UP_TIME_INDEX]);

            case DOWN: // DOWN

                if (_lKeyPressedTime[KEY_PRESSED_DOWN_TIME_INDEX] == -1) return -1;

                else return (System.currentTimeMillis()-_lKeyPressedTime[KEY_PRESSED_DOWN_TIME_INDEX]);

            case LEFT: // LEFT

                if (_lKeyPressedTime[KEY_PRESSED_LEFT_TIME_INDEX] == -1) return -1;

                else return (System.currentTimeMillis()-_lKeyPressedTime[KEY_PRESSED_LEFT_TIME_INDEX]);

            case RIGHT: // RIGHT

                if (_lKeyPressedTime[KEY_PRESSED_RIGHT_TIME_INDEX] == -1) return -1;

                else return (System.currentTimeMillis()-_lKeyPressedTime[KEY_PRESSED_RIGHT_TIME_INDEX]);

            case FIRE: // FIRE

                if (_lKeyPressedTime[KEY_PRESSED_FIRE_TIME_INDEX] == -1) return -1;

                else return (System.currentTimeMillis()-_lKeyPressedTime[KEY_PRESSED_FIRE_TIME_INDEX]);

        }      

        // Reached for any mask without a slot, including combined masks like UP | DOWN, since the
        // switch matches single values only.
        return -1;
    }

    /**
     * The mask is recomputed from the released code, so the soft key and game action lookup must
     * give the same bit as at press time for that bit to clear.
     */
    protected static void keyReleased(
                int keyCode,
                int gameKey)
    {
        // Cleared whichever key is released, so with two keys held, releasing one leaves
        // _keysCurrent at 0 even though the other is still down.
        _keysCurrent = 0;

        _keyCode = 0;

        int key_mask = getKeyMask(keyCode, gameKey);

        if (0 != (_keysPressed & key_mask)) {

            _keysPressed &= ~key_mask;

        }

        // Resets the released key's timer so its next press records a fresh start time; mask 0 or
        // an untimed key changes nothing here.
        switch(key_mask){

            case UP: // UP

                _lKeyPressedTime[KEY_PRESSED_UP_TIME_INDEX] = -1;

                break;

            case DOWN: // DOWN

                _lKeyPressedTime[KEY_PRESSED_DOWN_TIME_INDEX] = -1;

                break;

            case LEFT: // LEFT
            {
                _lKeyPressedTime[KEY_PRESSED_LEFT_TIME_INDEX] = -1;
            }
            break;
            case RIGHT: // RIGHT

                _lKeyPressedTime[KEY_PRESSED_RIGHT_TIME_INDEX] = -1;

                break;

            case FIRE: // FIRE

                _lKeyPressedTime[KEY_PRESSED_FIRE_TIME_INDEX] = -1;

                break;

            default:
                break;
        } 

    }

    /**
     * Clears the held set and the current mask. Unlike keyFlush it keeps _keyCode, and like
     * keyFlush it leaves the timers as they are.
     */
    static void DisableKeys()
    {
        _keysCurrent = 0;

        _keysPressed = 0;

        _keysCurrent = 0;

    }

    /**
     * Resolves one key to one mask bit in a fixed priority: the stored soft key codes first, then
     * the game action, then the digit, star and pound character codes, and 0 when nothing matches.
     * Because the soft key tests come first, a soft key whose code also carries a game action
     * still reports SOFT_L, SOFT_R or FIRE.
     */
    private static int getKeyMask(
                int keyCode,
                int gameKey)
    {
        if(keyCode == KeyEvent.KEY_SOFT_LEFT) {
            return KeyEvent.SOFT_L;
        }

        if(keyCode == KeyEvent.KEY_SOFT_RIGHT) {
            return KeyEvent.SOFT_R;
        }
        
        // The center soft key reports FIRE, the same bit as the FIRE game action, so callers
        // cannot tell the two apart.
        if(keyCode == KeyEvent.KEY_SOFT_CENTER) {
            return KeyEvent.FIRE;
        }

        // gameKey is checked before the character codes, so a digit key that the device also maps
        // to a game action, for instance one that reports UP, yields UP and never its NUM bit.
        switch(gameKey) {

            case Canvas.UP: // UP

                return KeyEvent.UP;

            case Canvas.DOWN: // DOWN

                return KeyEvent.DOWN;

            case Canvas.LEFT: // LEFT

                return KeyEvent.LEFT;

            case Canvas.RIGHT: // RIGHT

                return KeyEvent.RIGHT;

            case Canvas.FIRE: // FIRE

                return KeyEvent.FIRE;

        }

        // The character literals are compared with the raw key code, which for the standard number
        // pad keys equals the character value.
        switch(keyCode) {
                    
            case '0':    // 0

                return KeyEvent.NUM0;

            case '1': // 1

                return KeyEvent.NUM1;

            case '2': // 2

                return KeyEvent.NUM2;

            case '3': // 3

                return KeyEvent.NUM3;

            case '4': // 4

                return KeyEvent.NUM4;

            case '5': // 5

                return KeyEvent.NUM5;

            case '6': // 6

                return KeyEvent.NUM6;

            case '7': // 7

                return KeyEvent.NUM7;

            case '8': // 8

                return KeyEvent.NUM8;

            case '9': // 9

                return KeyEvent.NUM9;

            case '#': // #

                return KeyEvent.POUND;

            case '*': // *

                return KeyEvent.STAR;

        }
        
        // 0 means unknown: keyPressed then adds nothing to the held set and keyReleased clears
        // nothing.
        return 0;       
    }

    /**
     * Picks the raw code of the delete key for the detected tag. The result depends only on
     * PLATFORM_NAME; the getKeyName calls affect it only by throwing into the catch, and tags
     * without a branch get the same value as the catch.
     */
    protected static int getDeleteKeyCode(Canvas canvas)
    {
        try {

            if (PLATFORM_NAME.equals(PLATFORM_MOTOROLA)) {

                return KeyEvent.DELETE_KEY_SAMSUNG;

            }

            if (PLATFORM_NAME.equals(PLATFORM_NOKIA)) {

                if (canvas.getKeyName(KeyEvent.DELETE_KEY_NOKIA).toUpperCase().indexOf("CLEAR") >= 0) {

                    return KeyEvent.DELETE_KEY_NOKIA;

                }
                else return KeyEvent.DELETE_KEY_NOKIA;

            }

            if (PLATFORM_NAME.equals(PLATFORM_SAMSUNG)) {

                if (canvas.getKeyName(KeyEvent.DELETE_KEY_SAMSUNG).toUpperCase().indexOf("CLEAR") >= 0) {

                    return KeyEvent.DELETE_KEY_SAMSUNG;

                }
                else return KeyEvent.DELETE_KEY_SAMSUNG;

            }

            if (PLATFORM_NAME.equals(PLATFORM_SIEMENS)) {

                return KeyEvent.DELETE_KEY_SAMSUNG;

            }

            if (PLATFORM_NAME.equals(PLATFORM_SONY_ERICSSON)) {

                if (canvas.getKeyName(KeyEvent.DELETE_KEY_SE).toUpperCase().indexOf("CLEAR") >= 0) {

                    return KeyEvent.DELETE_KEY_SE;

                } else {

                    if (canvas.getKeyName(KeyEvent.DELETE_KEY_SE).toUpperCase().indexOf("C") >= 0) {

                        return KeyEvent.DELETE_KEY_SE;

                    }
                    else return KeyEvent.DELETE_KEY_SE;

                }

            } 

            return KeyEvent.DELETE_KEY_SAMSUNG;

        }
       catch (Throwable e) {

           return KeyEvent.DELETE_KEY_SAMSUNG;

       } 
    }


    /**
     * Finds the raw code the center soft key sends, which getKeyMask then maps to FIRE. For the
     * first two tags checked, the device's name for a fixed code must contain SOFT or Canvas.FIRE
     * is returned instead; the other tags get a fixed answer.
     */
    protected static int getMiddleSoftkeyCode(Canvas canvas)
    {
        try {

            if (PLATFORM_NAME.equals(PLATFORM_MOTOROLA)) {

                if (canvas.getKeyName(SOFT_KEY_MIDLE_MOTOROLA).toUpperCase().indexOf(SOFT_WORD) >= 0) {

                    return KeyEvent.SOFT_KEY_MIDLE_MOTOROLA;

                } else {

                    // Canvas.FIRE is a game action constant, yet it is stored in KEY_SOFT_CENTER
                    // and compared with raw key codes, so a raw code equal to its value is what
                    // getKeyMask will report as FIRE.
                    return Canvas.FIRE;

                }


            }

            if (PLATFORM_NAME.equals(PLATFORM_NOKIA)) {

                if (canvas.getKeyName(KeyEvent.SOFT_KEY_MIDLE_NOKIA).toUpperCase().
                            indexOf(SOFT_WORD) >= 0) {

                    return KeyEvent.SOFT_KEY_MIDLE_NOKIA;

                } else {

                    return Canvas.FIRE;

                }

            }
            
            if (PLATFORM_NAME.equals(PLATFORM_SAMSUNG)) {

                return Canvas.FIRE;

            }

            if (PLATFORM_NAME.equals(PLATFORM_SIEMENS)) {

                return Canvas.FIRE;

            }

            // This tag gets its own fixed code rather than a name check.
            if (PLATFORM_NAME.equals(PLATFORM_SONY_ERICSSON)) {

                return KeyEvent.INTERNET_KEY_SE;

            }

            return Canvas.FIRE;

        }
        catch (Throwable e) {

            // Any failure, including getKeyName rejecting the code or PLATFORM_NAME being null,
            // ends in Canvas.FIRE.
            return Canvas.FIRE;

        }
        
    }

    /**
     * Finds the raw code of the right soft key: a fixed constant for some tags, key-name probing
     * for others, and the initial keyCode when probing finds nothing or anything throws.
     */
    protected static int getRightSoftkeyCode(Canvas canvas)
    {
        int keyCode = KeyEvent.SOFT_KEY_RIGHT_SAMSUNG;
        
        try {

            if (PLATFORM_NAME.equals(PLATFORM_MOTOROLA)) {

                // Three candidate codes are named separately. Each IllegalArgumentException from
                // getKeyName, thrown for a code the device does not have, becomes an empty name,
                // so only that candidate drops out.
                String rightSoftMoto1 = "";

                try {

                    rightSoftMoto1 = canvas.getKeyName(SOFT_KEY_LEFT_MOTOROLA1).toUpperCase();

                }
                catch (IllegalArgumentException ilae) {

                    rightSoftMoto1 = "";

                }

                String rightSoftMoto = "";

                try {

                    rightSoftMoto = canvas.getKeyName(SOFT_KEY_RIGHT_MOTOROLA).toUpperCase();

                }
                catch (IllegalArgumentException ilae) {

                    rightSoftMoto = "";

                }

                String rightSoftMoto2 = "";

                try {

                   rightSoftMoto2 = canvas.getKeyName(SOFT_KEY_RIGHT_MOTOROLA1).toUpperCase();

                }
                catch (IllegalArgumentException ilae) {

                    rightSoftMoto2 = "";

                }

                // All three names are tested for SOFT plus 2 before any is tested for SOFT plus
                // RIGHT, so a numbered name wins over a side-named one.
                if (rightSoftMoto.indexOf(SOFT_WORD) >= 0 && rightSoftMoto.indexOf("2") >= 0) {

                    return KeyEvent.SOFT_KEY_RIGHT_MOTOROLA;

                }

                if (rightSoftMoto1.indexOf(SOFT_WORD) >= 0 && rightSoftMoto1.indexOf("2") >= 0) {

                    return KeyEvent.SOFT_KEY_RIGHT_MOTOROLA;
                }

                if (rightSoftMoto2.indexOf(SOFT_WORD) >= 0 && rightSoftMoto2.indexOf("2") >= 0) {

                    return KeyEvent.SOFT_KEY_RIGHT_MOTOROLA1;
                }

                if (rightSoftMoto.indexOf(SOFT_WORD) >= 0 && rightSoftMoto.indexOf("RIGHT") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA;

                }

                if (rightSoftMoto1.indexOf(SOFT_WORD) >= 0 && rightSoftMoto1.indexOf("RIGHT") >= 0) {

                    return KeyEvent.SOFT_KEY_RIGHT_MOTOROLA1;

                }

                if (rightSoftMoto2.indexOf(SOFT_WORD) >= 0 && rightSoftMoto2.indexOf("RIGHT") >= 0) {

                    return KeyEvent.SOFT_KEY_RIGHT_MOTOROLA;

                }

                // No name matched, so the initial keyCode is returned.
                return keyCode;

            }

            if (PLATFORM_NAME.equals(PLATFORM_NOKIA)) {

                return KeyEvent.SOFT_KEY_RIGHT_NOKIA;

            }

            if (PLATFORM_NAME.equals(PLATFORM_SAMSUNG)) {

                return KeyEvent.SOFT_KEY_RIGHT_SAMSUNG;

            }

            // One fixed code is checked. Its name must contain SOFT and either 4 or RIGHT to be
            // accepted; otherwise the initial default is returned.
            if (PLATFORM_NAME.equals(PLATFORM_SIEMENS)) {

                String rightSoftSiemens = canvas.getKeyName(SOFT_KEY_RIGHT_SIEMENS).toUpperCase();
                if (rightSoftSiemens.indexOf(SOFT_WORD) >= 0) {

                    if(rightSoftSiemens.indexOf("4") >= 0) {

                        return  KeyEvent.SOFT_KEY_RIGHT_SIEMENS;

                    }
                    if(rightSoftSiemens.indexOf("RIGHT") >= 0) {

                        return  KeyEvent.SOFT_KEY_RIGHT_SIEMENS;

                    }
                    
                }
                
                return keyCode;

            }

            if (PLATFORM_NAME.equals(PLATFORM_SONY_ERICSSON)) {

                return KeyEvent.SOFT_KEY_RIGHT_SE;

            }

            // With no known tag, codes from -125 to 125 are tried in order, and the first whose
            // name has SOFT together with 2, 4 or RIGHT is returned.
            if (PLATFORM_NAME.equals(PLATFORM_NOT_DEFINED)) {

                for (int i = -125; i <= 125;i++) {
                    
                    // Skips 0: at i == 0 it is bumped to 1 before use and the loop increment then
                    // moves to 2, so each code from -125 to 125 except 0 is visited once.
                    if ( i == 0 ) i++;
                    
                    // getKeyName throws for a code the device does not have, and that exception
                    // leaves the whole scan through the outer catch. For example, if -125 is
                    // invalid the scan stops at once and the default is returned.
                    String keyName = canvas.getKeyName(i).toUpperCase();

                    if (keyName.indexOf(SOFT_WORD) >= 0) {

                        if(keyName.indexOf("2") >= 0) {

                            keyCode = i;

                            return keyCode;

                        }
                        else if(keyName.indexOf("4") >= 0) {

                            keyCode = i;

                            return keyCode;

                        }
                        else if(keyName.indexOf("RIGHT") >= 0) {
                            
                            keyCode = i;
                            
                            return keyCode;
                            
                        }
                        
                    }

                }             

            }

            return keyCode;

        }
        catch (Throwable iaEx) {

            return keyCode;

        }
    }

    /**
     * Finds the raw code of the left soft key, in the same way as the right key but looking for 1
     * or LEFT in names. Branches that match nothing fall through to the keyCode check at the end
     * rather than returning directly.
     */
    protected static int getLeftSoftkeyCode(Canvas canvas)
    {
        int keyCode = KeyEvent.SOFT_KEY_LEFT_SAMSUNG;

        try {

            // Each of the three candidate codes is named separately, with an
            // IllegalArgumentException giving an empty name. Names with SOFT and 1 are preferred
            // over names with SOFT and LEFT, and the codes are checked in the same order within
            // each test.
            if (PLATFORM_NAME.equals(PLATFORM_MOTOROLA)) {

                String softkeyLeftMoto = "";

                try {

                    softkeyLeftMoto = canvas.getKeyName(KeyEvent.SOFT_KEY_LEFT_MOTOROLA).toUpperCase();

                }
                catch (IllegalArgumentException ilae) {

                    softkeyLeftMoto = "";

                }
                
                String softkeyLeftMoto1 = "";
                
                try {

                    softkeyLeftMoto1 = canvas.getKeyName(KeyEvent.SOFT_KEY_LEFT_MOTOROLA1).toUpperCase();

                }
                catch (IllegalArgumentException ilae) {

                    softkeyLeftMoto1 = "";

                }
                
                String softkeyLeftMoto2 = "";
                
                try {

                    softkeyLeftMoto2 = canvas.getKeyName(KeyEvent.SOFT_KEY_LEFT_MOTOROLA2).toUpperCase();

                }
                catch (IllegalArgumentException ilae) {

                    softkeyLeftMoto2 = "";

                }

                if (softkeyLeftMoto.indexOf(SOFT_WORD) >= 0 && softkeyLeftMoto.indexOf("1") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA;

                }

                if (softkeyLeftMoto1.indexOf(SOFT_WORD) >= 0 && softkeyLeftMoto1.indexOf("1") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA1;

                }

                if (softkeyLeftMoto2.indexOf(SOFT_WORD) >= 0 && softkeyLeftMoto2.indexOf("1") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA2;
                }

                if (softkeyLeftMoto.indexOf(SOFT_WORD) >= 0 && softkeyLeftMoto.indexOf("LEFT") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA;

                }

                if (softkeyLeftMoto1.indexOf(SOFT_WORD) >= 0 && softkeyLeftMoto1.indexOf("LEFT") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA1;

                }

                if (softkeyLeftMoto2.indexOf(SOFT_WORD) >= 0 && softkeyLeftMoto2.indexOf("LEFT") >= 0) {

                    return KeyEvent.SOFT_KEY_LEFT_MOTOROLA2;

                } 

            }
            else {

                if (PLATFORM_NAME.equals(PLATFORM_NOKIA)) {

                    return KeyEvent.SOFT_KEY_LEFT_NOKIA;

                }
                else {

                    if (PLATFORM_NAME.equals(PLATFORM_SAMSUNG)) {

                        return KeyEvent.SOFT_KEY_LEFT_SAMSUNG;

                    }
                    else {

                        // The name of the fixed code must contain SOFT and either 1 or LEFT;
                        // otherwise control falls through to the keyCode check below, which
                        // returns the initial default.
                        if (PLATFORM_NAME.equals(PLATFORM_SIEMENS)) {

                          String leftKeySiemensName = canvas.getKeyName(KeyEvent.SOFT_KEY_LEFT_SIEMENS).toUpperCase();
                          if(leftKeySiemensName.indexOf(SOFT_WORD) >= 0) {

                              if(leftKeySiemensName.indexOf("1") >= 0) {

                                  return  KeyEvent.SOFT_KEY_LEFT_SIEMENS;

                              }
                              if(leftKeySiemensName.indexOf("LEFT") >= 0) {

                                  return KeyEvent.SOFT_KEY_LEFT_SIEMENS;

                              }

                          }
                          
                        }
                        else {

                            if (PLATFORM_NAME.equals(PLATFORM_SONY_ERICSSON)) {

                                return KeyEvent.SOFT_KEY_LEFT_SE;

                            }
                            else {

                                if (PLATFORM_NAME.equals(PLATFORM_NOT_DEFINED)) {

                                    // Same scan as for the right key: 0 is skipped, the first SOFT
                                    // name with 1 or LEFT is kept and break leaves the loop, and
                                    // an invalid code throws out to the catch.
                                    for (int i = -125; i <= 125; i++) {
                                        
                                        if(i == 0) i++;                                        
                                        String s = canvas.getKeyName(i).toUpperCase();

                                        if (s.indexOf(SOFT_WORD) >= 0) {

                                            if(s.indexOf("1") >= 0) {

                                                keyCode = i;

                                                break;

                                            }
                                            else if(s.indexOf("LEFT") >= 0) {

                                                keyCode = i;

                                                break;

                                            }
                                            
                                            
                                        }

                                    }

                                }
                                
                            }

                        }

                    }

                }

            }

            // keyCode is either the initial default or the code the scan found, and the scan never
            // yields 0 because it skips that code.
            if(keyCode != 0) {

                return keyCode;

            }

            return KeyEvent.SOFT_KEY_LEFT_SAMSUNG;

        }
        catch (Throwable iaEx) {

            return KeyEvent.SOFT_KEY_LEFT_SAMSUNG;

        }
    }

    /**
     * Guesses the device family in a fixed order and returns the first hit. It checks substrings
     * of the microedition.platform property, then whether vendor-specific classes load through
     * Class.forName, then whether a soft key code is named with SOFT, then more class probes, and
     * finally returns PLATFORM_NOT_DEFINED. Every probe's failure is swallowed, so detection
     * always returns a tag.
     */
    private static String getPlatform(Canvas canvas)
    {
        {
            try {

                // If the property is absent, indexOf is called on null and throws; the catch sends
                // detection on to the class probes.
                String currentPlatform = System.getProperty("microedition.platform");

                if (currentPlatform.indexOf("Nokia") != -1) return PLATFORM_NOKIA;

                if (currentPlatform.indexOf("SonyEricsson") != -1) return PLATFORM_SONY_ERICSSON;

            } catch (Throwable ex) { }

        }

        {
            // Class.forName succeeds only when the class exists on the device, so each try either
            // returns its tag or, on ClassNotFoundException, moves on to the next probe.
            try {

                Class.forName("com.samsung.util.Vibration");

                return PLATFORM_SAMSUNG;

            }
            catch (Throwable ex) { }

            try {

                Class.forName("com.motorola.multimedia.Vibrator");

                return PLATFORM_MOTOROLA;

            }
            catch (Throwable ex) { }

            try {

                Class.forName("com.motorola.graphics.j3d.Effect3D");

                return PLATFORM_MOTOROLA;

            }
            catch (Throwable ex) { }

            try {

                Class.forName("com.motorola.multimedia.Lighting");

                return PLATFORM_MOTOROLA;

            }
            catch (Throwable ex) { }

            try {

                Class.forName("com.motorola.multimedia.FunLight");

                return PLATFORM_MOTOROLA;

            }
            catch (Throwable ex) { }

            // The three key-name probes are nested: the second code is named only if naming the
            // first threw, and the third only if the second threw too. A name returned without
            // SOFT ends this step with no tag, and the class probes below run.
            try {

                if (canvas.getKeyName(SOFT_KEY_LEFT_MOTOROLA).toUpperCase().indexOf(SOFT_WORD) > -1) {

                    return PLATFORM_MOTOROLA;

                }
                
            } catch (Throwable e) {

                    try {

                        if (canvas.getKeyName(SOFT_KEY_LEFT_MOTOROLA1).toUpperCase().indexOf(SOFT_WORD) > -1) {

                            return PLATFORM_MOTOROLA;

                    }
                        
                } catch (Throwable e1) {

                        try {

                            if (canvas.getKeyName(SOFT_KEY_LEFT_MOTOROLA2).toUpperCase().indexOf(SOFT_WORD) > -1) {

                                return PLATFORM_MOTOROLA;

                            }
                            
                        } catch (Throwable e2) {

                        }
                    }

               }

            try {

                Class.forName("com.siemens.mp.io.File");

                return PLATFORM_SIEMENS;

            }
            catch (Throwable ex) { }
            
            try {

                Class.forName("mmpp.media.MediaPlayer");
              
               
                return PLATFORM_LG;

            }
            catch (Throwable ex) { }
            
            try {

                Class.forName("mmpp.phone.Phone");
                
                return PLATFORM_LG;

            }
            catch (Throwable ex) { }
            
            try {

                Class.forName("mmpp.lang.MathFP");
                
                return PLATFORM_LG;

            }
            catch (Throwable ex) { }
            
            try {

                Class.forName("mmpp.media.BackLight");
                
                return PLATFORM_LG;

            }
            catch (Throwable ex) { }
            
        }

        // Reached only when every probe has failed.
        return PLATFORM_NOT_DEFINED;
    }

    /**
     * Returns false for devices treated as having a full letter keyboard and true otherwise,
     * including when any exception occurs.
     */
    protected static boolean isNumericKeyPad(Canvas canvas)
    {
        try {

             // fails with an exception on devices without letter keys
             for(int i = 65; i < 91; i++) {
                 
                 // Only the possible throw matters; the names themselves are discarded. Codes 65
                 // to 90 are the character values 'A' to 'Z'.
                 canvas.getKeyName(i);
           
             }

             // Codes 65, 68, 87 and 90, the characters A, D, W and Z, must all map to the four
             // direction game actions for this test to return false; if any one differs, the
             // device list below decides.
             if(canvas.getGameAction(65) == Canvas.LEFT &&
                    canvas.getGameAction(68) == Canvas.RIGHT  &&
                        canvas.getGameAction(87) == Canvas.UP &&
                            canvas.getGameAction(90) == Canvas.DOWN) {
                 
                 return false;
                 
             }
             
             // A null property makes indexOf throw a NullPointerException, which the catch turns
             // into true.
             String platform = System.getProperty("microedition.platform");
                                         
             for(int devCnt = 0; devCnt < _SQwertyDevices.length;devCnt++) {
                 
               if(platform.indexOf(_SQwertyDevices[devCnt]) != -1) {

                   return false;

               }
                 
             }
           
             return true;
             
             
        }
        catch (Exception e) {

            // Any exception, from the letter loop or the property check, defaults to a numeric
            // pad.
            return true;
        }
            
    }
        
}
