package hello;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the GTantra sprite library the game was drawn with, which is not to be had. It
 * keeps only the members the game calls and reads a plain text sheet of its own instead of the
 * real .GT format: first one line a frame, "frame width height yOffset rrggbb", then one line an
 * animation, "anim frame frame ...", each numbered from 0 in the order given. Frames are drawn as
 * blank boxes filled in their colour.
 */
public class GTantra {

    int[] frameW, frameH, frameY, frameColor;

    int[][] anims;

    int[] animPos;                         // current frame index of each animation

    /**
     * Returns the bytes of the named resource, or null when there is none.
     */
    public static byte[] getFileByteData(String name) {
        try {
            InputStream in = GTantra.class.getResourceAsStream(name);
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the frames and animations of a sheet. The flag of the real library is kept for its
     * callers; the sheets here hold no images, so it changes nothing.
     */
    public void Load(byte[] data, boolean flag) {
        String[] lines = new String(data).trim().split(" *\r?\n *");
        int frames = 0;
        while (frames < lines.length && lines[frames].startsWith("frame ")) {
            frames++;
        }
        frameW = new int[frames];
        frameH = new int[frames];
        frameY = new int[frames];
        frameColor = new int[frames];
        anims = new int[lines.length - frames][];
        animPos = new int[anims.length];
        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].split(" +");
            if (i < frames) {
                frameW[i] = Integer.parseInt(f[1]);
                frameH[i] = Integer.parseInt(f[2]);
                frameY[i] = Integer.parseInt(f[3]);
                frameColor[i] = Integer.parseInt(f[4], 16);
            } else {
                anims[i - frames] = new int[f.length - 1];
                for (int k = 1; k < f.length; k++) {
                    anims[i - frames][k - 1] = Integer.parseInt(f[k]);
                }
            }
        }
    }

    public int getFrameWidth(int frame) {
        return frameW[frame];
    }

    public int getFrameHeight(int frame) {
        return frameH[frame];
    }

    /**
     * The frame's y offset from the point it is drawn at.
     */
    public int getFrameY(int frame) {
        return frameY[frame];
    }

    /**
     * Draws the frame's box at x, y plus its y offset. The flags (flips) leave a plain box as it is.
     */
    public void DrawFrame(Graphics g, int frame, int x, int y, int flags) {
        int color = g.getColor();
        g.setColor(frameColor[frame]);
        g.fillRect(x, y + frameY[frame], frameW[frame], frameH[frame]);
        g.setColor(color);
    }

    /**
     * Draws the current frame of the animation and steps to its next one; at the end it wraps to
     * the first when loop is set, else it stays on the last.
     */
    public void render(Graphics g, int anim, int x, int y, int flags, boolean loop) {
        DrawFrame(g, anims[anim][animPos[anim]], x, y, flags);
        if (animPos[anim] + 1 < anims[anim].length) {
            animPos[anim]++;
        } else if (loop) {
            animPos[anim] = 0;
        }
    }

    /**
     * Rewinds every animation to its first frame.
     */
    public void animInitilazation() {
        for (int i = 0; i < animPos.length; i++) {
            animPos[i] = 0;
        }
    }
}
