/*
 * Keeps up to five high scores as decimal strings in the record store named by REC_STORE. Each
 * instance opens the store in its constructor; callers read through rs and call closeRecStore when
 * done. writeRecord merges one new score into the stored list and rewrites the whole store.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Score extends Canvas {

    int[] score_arr;
    int score_arr2[];
    boolean update = false;
    public RecordStore rs = null;
    static final String REC_STORE = "score";
    String score = "";
    int i, j, t, sc1;

    public Score() {
        openRecStore();
        this.score_arr = new int[5];
        this.score_arr2 = new int[5];
    }

    // open the record store
    public void openRecStore() {
        try {
            // The true argument creates the store when it does not exist.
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
        // listRecordStores returns null when this MIDlet has no stores, so deletion is tried only
        // when some store exists; the store must be closed first.
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore(REC_STORE);
            } catch (Exception e) {
                db(e.toString());
            }
        }
    }

    // insert a score into the stored top list and rewrite the store
    public void writeRecord(String str) {
        try {
            // A non-numeric str throws NumberFormatException out of the method, because only
            // RecordStoreException is caught.
            sc1 = Integer.parseInt(str);
            byte[] rec = str.getBytes();
            int len;
            byte[] recData = new byte[5];
            for (i = 1; i <= rs.getNumRecords(); i++) {
                if (rs.getRecordSize(i) > recData.length) {
                    recData = new byte[rs.getRecordSize(i)];
                }
                len = rs.getRecord(i, recData, 0);
                score_arr[i - 1] = Integer.parseInt(new String(recData, 0, len));
            }

            // i walks the old scores and j walks the new list, and the new score goes before the
            // first old score it beats. Example: 50,40,30,20,10 with 35 gives 50,40,35,30,20, and
            // with 15 gives 50,40,30,20,15. An empty store reads as zeros, so 35 gives 35,0,0,0,0.
            i = 0;
            for (j = 0; j < score_arr2.length; j++) {


                if (sc1 > score_arr[i] && update == false) {
                    score_arr2[j] = sc1;
                    j++;
                    if (j >= score_arr2.length) {
                        break;
                    }
                    update = true;



                }
                System.out.println("i " + i + " score_arr " + score_arr.length + " j " + j + " score_arr2 " + score_arr2.length);
                score_arr2[j] = score_arr[i];
                i++;

            }

            // Closing, deleting and reopening makes the five rewritten records replace the old
            // ones, with IDs starting again from 1.
            closeRecStore();
            deleteRecStore();
            openRecStore();
            for (i = 0; i < score_arr2.length; i++) {
                str = score_arr2[i] + "";
                rec = str.getBytes();
                rs.addRecord(rec, 0, rec.length);
            }


            closeRecStore();



        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }

    }

    // read all records
    public void readRecords() {

        try {

            byte[] recData = new byte[5];
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                if (rs.getRecordSize(i) > recData.length) {
                    recData = new byte[rs.getRecordSize(i)];
                }
                rs.getRecord(i, recData, 0);

            }
            closeRecStore();

        } catch (Exception e) {
            db(e.toString());
        }
    }

    // print error messages
    private void db(String str) {
        System.err.println("Msg: " + str);
    }

    public void paint(Graphics g) {
    }
}
