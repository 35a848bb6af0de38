/*
 * Acts as the MIDlet: it puts a Menu on the display at launch and keeps it in the static field g.
 * exit2 swaps in a new Menu without logo or splash, and exit ends the MIDlet. aboutus shows the
 * stored scores on a form whose Back command returns to g.
 */
package hello;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class RunningMan
        extends MIDlet
        implements CommandListener {

    /**
     * The shared current menu; startApp leaves it in place when it already belongs to this MIDlet,
     * and exit2 replaces it.
     */
    public static Menu g;
     private Display display;
    private Form form;
    private StringItem item;
    private Command next;
    private Command exit;
    Score score1;
    String sr;

    public void startApp() {
        // startApp runs again when a paused MIDlet resumes; the display still holds its menu or
        // game then.
        if (g != null && g.Gm == this) {
            return;
        }
        try {
            

            // At launch the logo shows first, then the splash, then the menu.
            g = new Menu(this, true, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Display.getDisplay(this).setCurrent(g);

    }
    
   public void pauseApp() {} 
    public void destroyApp(boolean unconditional){} 

    public void exit2() {
        // The old menu is released before the new one is built.
        g = null;
        System.gc();
        try {

            g = new Menu(this, false, false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Display.getDisplay(this).setCurrent(g);
    }

    public void exit() {
        // destroyApp does nothing here; notifyDestroyed tells the platform the MIDlet has ended.
        this.destroyApp(true);
        this.notifyDestroyed();

    }

    /**
     * Builds a form listing every stored score. The Back command is handled by commandAction,
     * which puts the menu back on the display.
     */
    public void aboutus(){
               
        display = Display.getDisplay(this);
        form = new Form("Label Text");
        item = new StringItem("AboutUs ","RunningMan");
        exit = new Command("Back", Command.EXIT, 1);
        form.addCommand(exit);


        score1 = new Score();
    try {

            byte[] recData = new byte[5];

            for (int i = 1; i <= score1.rs.getNumRecords(); i++) {
                if (score1.rs.getRecordSize(i) > recData.length) {
                    recData = new byte[score1.rs.getRecordSize(i)];
                }
                int len = score1.rs.getRecord(i, recData, 0);
                sr = new String(recData,0, len);
                item = new StringItem("High Score "+i,sr);
                form.append(item);
                System.out.println("------------------------------");
            }



            score1.closeRecStore();





        } catch (Exception e) {

            System.out.println(e.toString());
        }
        display.setCurrent(form);
        form.setCommandListener(this);

    }
     public void commandAction(Command c, Displayable s){
        // Every command on the form, including Back, returns to the shared menu g.
        display.setCurrent(g);
    }
}
