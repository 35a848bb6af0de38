/*
 * Checks the "score" store kept by Score: records 1 to 5 hold the top five, highest first, with
 * zeros filling unused places, and the About us form shows them. list joins the records with
 * spaces so a whole store compares as one string.
 */
package hello;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoreTest {

    static String list() throws Exception {
        // Opens without creating, so a RecordStoreNotFoundException comes if no score was ever
        // written; each test writes one first.
        RecordStore rs = RecordStore.openRecordStore("score", false);
        String s = "";
        for (int i = 1; i <= rs.getNumRecords(); i++) {
            s += new String(rs.getRecord(i)) + " ";
        }
        rs.closeRecordStore();
        return s.trim();
    }

    @Test
    public void writeRecordKeepsTheTopFiveHighestFirstInRecordsOneToFive() throws Exception {
        Host.start();
        new Score().writeRecord("30");
        assertEquals("30 0 0 0 0", list());
        String[] scores = {"10", "50", "20", "40", "60"};
        for (int i = 0; i < scores.length; i++) {
            new Score().writeRecord(scores[i]);
        }
        assertEquals("the lowest drops out", "60 50 40 30 20", list());
        new Score().writeRecord("20");
        // A score must beat the fifth entry to enter; equal to it, the list stays as it was.
        assertEquals("a tie with the last does not enter", "60 50 40 30 20", list());
        new Score().writeRecord("45");
        assertEquals("60 50 45 40 30", list());
    }

    @Test
    public void aboutUsFormListsEveryStoredScore() throws Exception {
        Host.start();
        new Score().writeRecord("15");
        Host.midlet.aboutus();
        Host.waitFor("the About us form", () -> Host.current() instanceof Form);
        Form form = (Form) Host.current();
        String shown = "";
        for (int i = 0; i < form.size(); i++) {
            StringItem item = (StringItem) form.get(i);
            assertEquals("High Score " + (i + 1), item.getLabel());
            shown += item.getText() + " ";
        }
        assertEquals(list(), shown.trim());
        // The form's Back command is held in the private field exit, so reflection fetches it to
        // send through the display as a press would.
        Field back = RunningMan.class.getDeclaredField("exit");
        back.setAccessible(true);
        Host.display().commandAction((Command) back.get(Host.midlet), form);
        Host.waitFor("Back to return to the menu", () -> Host.current() == RunningMan.g);
    }
}
