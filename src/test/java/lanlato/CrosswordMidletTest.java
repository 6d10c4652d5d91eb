/*
 * Starts a fresh MicroEmulator headless instance with the MIDlet before each test, then drives the
 * MIDlet by calling its commandAction with its own commands and forms, as a user's key presses
 * would. Screen changes happen off the test thread, so every check first polls the display until a
 * screen with the wanted title is current. Lookup results are read from column 0 of the model of
 * the table that is the results form's first item.
 */
package lanlato;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.SplashScreen;
import org.netbeans.microedition.lcdui.TableItem;

/**
 * Runs the MIDlet in MicroEmulator's Headless mode and drives it as the emulator would.
 */
public class CrosswordMidletTest {
    static {
        // Set in the static initializer so the property is in place before start() or any test
        // runs.
        System.setProperty("java.awt.headless", "true");
    }

    private CrosswordMidlet midlet;

    @Before
    public void start() {
        Headless.main(new String[]{ "--appclassloader", "system", "lanlato.CrosswordMidlet" });
        // The cast needs the MIDlet's class to be the same one the test sees, so the MIDlet is
        // loaded through the system class loader by the option above.
        midlet = (CrosswordMidlet) MIDletBridge.getCurrentMIDlet();
    }


    private Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }


    private Displayable waitFor(String title) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds in all; on timeout the assertion below
        // fails with the last title, or throws NullPointerException if no screen is current.
        for (int i = 0; i < 500 && (current() == null || !title.equals(current().getTitle())); i++) {
            Thread.sleep(10);
        }
        assertEquals(title, current().getTitle());
        return current();
    }


    private void lookup(String word) {
        midlet.getWordField().setString(word);
        // Passes the entry form as the source, as the form's listener would receive it.
        midlet.commandAction(midlet.getLookupCommand(), midlet.getEntryForm());
    }


    private void assertResults(String word, String[] expected) throws InterruptedException {
        waitFor("Enter Word");
        lookup(word);
        SimpleTableModel model = ((TableItem) ((Form) waitFor("Search Results")).get(0)).getModel();
        assertArrayEquals(new String[]{ "Results" }, model.getColumnNames());
        String[] rows = new String[model.getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            // getValue takes the column first, so this reads column 0 of row i.
            rows[i] = (String) model.getValue(0, i);
        }
        assertArrayEquals(expected, rows);
    }


    @Test
    public void launchShowsSplashThenEntryFormAndResumeKeepsIt() throws Exception {
        assertTrue(waitFor("Crossword Solver") instanceof SplashScreen);
        assertSame(midlet.getEntryForm(), waitFor("Enter Word"));
        midlet.pauseApp();
        midlet.startApp();
        // Gives any unwanted screen change after resuming time to happen before the check.
        Thread.sleep(300);
        assertSame(midlet.getEntryForm(), current());
    }


    @Test
    public void failureKeepsWordAndLookupShowsFitsInListOrder() throws Exception {
        waitFor("Enter Word");
        // A character outside the Basic Multilingual Plane encodes to fewer bytes than chars.
        lookup("c\ud83d\ude00t");
        // Waits about 5 seconds at most for the task to record the failure before checking the
        // screen.
        for (int i = 0; i < 500 && !midlet.getSearchTask().hasFailed(); i++) {
            Thread.sleep(10);
        }
        assertSame(midlet.getEntryForm(), waitFor("Enter Word"));
        assertEquals("c\ud83d\ude00t", midlet.getWordField().getString());

        assertResults("s...e", new String[]{ "scope", "since", "space", "state", "store", "style" });
    }


    @Test
    public void backKeepsWordAndNextLookupSearchesAgain() throws Exception {
        assertResults("c..e", new String[]{ "case", "code", "core" });
        midlet.commandAction(midlet.getBackCommand(), midlet.getResultsForm());
        assertSame(midlet.getEntryForm(), waitFor("Enter Word"));
        assertEquals("c..e", midlet.getWordField().getString());
        assertResults(".ow", new String[]{ "how", "low", "now", "row" });
    }


    @Test
    public void blanksCaseAndLengthRules() throws Exception {
        String[] fits = { "cat", "cot", "cut" };
        assertResults("C.t", fits);
        midlet.commandAction(midlet.getBackCommand(), midlet.getResultsForm());
        // A space acts as a blank like '.', and the upper-case 'C' above matched the same
        // lower-case words.
        assertResults("c t", fits);
        midlet.commandAction(midlet.getBackCommand(), midlet.getResultsForm());
        // An empty word gives one row reading "No Results" rather than an empty table.
        assertResults("", new String[]{ "No Results" });
    }


    @Test
    public void exitEndsMidlet() throws Exception {
        waitFor("Enter Word");
        midlet.commandAction(midlet.getExitCommand(), midlet.getEntryForm());
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
