/*
 * Counts how many times a game has been started, in its own record store, and shows a purchase
 * screen once the count passes three. Menu.chechTrial creates one per New Game and calls
 * writeRecord; on false it makes this canvas current. Its Back command then ends the MIDlet
 * through RunningMan.exit.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class free extends Canvas implements CommandListener {

    int trial=0;
    boolean update = false;
    boolean flag = true;
    public RecordStore rs = null;
    static final String REC_STORE = "trial";
    boolean trial_over = false;
    Image buy, splash;
    String score = "";
    int i, j, t, sc1;
    Command backcmd;
    RunningMan rn1;
    /**
     * Opens the store at once, so writeRecord can be called right after construction.
     */
    public free(RunningMan rn) {
        rn1 = rn;
        openRecStore();
      this.setFullScreenMode(true);

    }

    public void commandAction(Command c, Displayable s) {
        // Any command exits the whole MIDlet.
        rn1.exit();
        System.out.println("out");
    }

    // open the record store
    public void openRecStore() {
        try {
            rs = RecordStore.openRecordStore(REC_STORE, true);
        } catch (Exception e) {
            db(e.toString());
        }
    }
    // close record store

    public void closeRecStore() {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
            db(e.toString());
        }
    }
    //delete record store 

    public void deleteRecStore() {
        // Deletion needs the store closed first, which writeRecord does before calling this.
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore(REC_STORE);
            } catch (Exception e) {
                db(e.toString());
            }
        }
    }
    // count one more trial run; false once the trial limit is passed
    public boolean writeRecord() {
        try {

            String str = "";

            byte[] rec = null;
            int len;
            byte[] recData = new byte[5];
            System.out.println("write 1------------------------------" + rs.getNumRecords());
            // Reads every record and keeps the last parsed value; an empty store leaves trial at
            // 0, so the first run counts as 1.
            for (i = 1; i <= rs.getNumRecords(); i++) {
                if (rs.getRecordSize(i) > recData.length) {
                    recData = new byte[rs.getRecordSize(i)];
                }
                len = rs.getRecord(i, recData, 0);
                trial = Integer.parseInt(new String(recData, 0, len));
                System.out.println("trial " + trial);

            }
            // Counts 1, 2 and 3 are stored and allowed. A stored 3 becomes 4 here, and the method
            // returns false without writing, so the stored 3 stays and every later call refuses
            // too.
            trial++;
            if (trial>3) {
                System.out.println("trial period over");
                closeRecStore();
                return false;
            }





            // Closing, deleting and reopening leaves the store holding just the one new count.
            closeRecStore();
            deleteRecStore();
            openRecStore();

            str = "" + trial;
            rec = str.getBytes();
            rs.addRecord(rec, 0, rec.length);
            return true;

        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        // Reached only after a RecordStoreException, which is still reported as an allowed run.
        return true;
    }

    // print error messages
    private void db(String str) {
        System.err.println("Msg: " + str);
    }

    protected void paint(Graphics g) {


        // flag limits the drawing and the Back command setup to the first paint; later paints draw
        // nothing.
        if (flag) {
            sc1++;
            System.out.println("paint1 " + sc1);
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            try {
                splash = Image.createImage("/Splash.png");
                buy = Image.createImage("/buy.png");
                g.drawImage(splash, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(buy, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            backcmd = new Command("Back", Command.EXIT, 0);
            addCommand(backcmd);
            setCommandListener(this);
            flag = false;
        } 



    }
}
