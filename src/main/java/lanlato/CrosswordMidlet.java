package lanlato;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.SplashScreen;
import org.netbeans.microedition.lcdui.TableItem;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.lcdui.laf.ColorSchema;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

public class CrosswordMidlet extends MIDlet implements CommandListener {
    /**
     * One colour schema is shared by the splash, table and wait screens. Any specifier not listed
     * falls back to white.
     */
    ColorSchema colourSchema = new ColorSchema() {

        public int WHITE     = 0xffffff;
        public int BLACK     = 0x000000;
        public int LIGHTGREY = 0xaaaaaa;
        public int DARKGREY  = 0x333333;


        public int getColor(int aColorSpecifier) {
            switch (aColorSpecifier) {
            case Display.COLOR_BACKGROUND: return BLACK;
            case Display.COLOR_FOREGROUND: return LIGHTGREY;
            case Display.COLOR_HIGHLIGHTED_BACKGROUND: return DARKGREY;
            case Display.COLOR_HIGHLIGHTED_FOREGROUND: return WHITE;
            case Display.COLOR_BORDER:
            case Display.COLOR_HIGHLIGHTED_BORDER: return BLACK;
            }
            return WHITE;
        }


        public boolean isBackgroundImageTiled() {
            return false;
        }


        public boolean isBackgroundTransparent() {
            return false;
        }


        public int getBackgroundImageAnchorPoint() {
            return 0;
        }


        public Image getBackgroundImage() {
            return null;
        }
    };

    private boolean midletPaused = false;

    private Command exitCommand;
    private Command lookupCommand;
    private Command backCommand;
    private WaitScreen waitScreen;
    private Form entryForm;
    private StringItem instructionItem;
    private TextField wordField;
    private SplashScreen splashScreen;
    private Form resultsForm;
    private TableItem tableItem;
    private Image splashImage;
    private SimpleTableModel tableModel;
    private SimpleCancellableTask searchTask;

    /**
     * The CrosswordMidlet constructor.
     */
    public CrosswordMidlet() {
    }


    /**
     * Switches current displayable. The method does not keep
     * a reference to the current displayable.
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();

        // With an alert, the alert is shown first and nextDisplayable follows once it is
        // dismissed.
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Called by the system to indicate the MIDlet has started.
     */
    public void startApp() {
        // startApp runs on first launch and again after every pause, and only the first run builds
        // the UI.
        if (midletPaused) {
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        midletPaused = false;
    }


    /**
     * Called by the system to indicate the MIDlet has been paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }


    /**
     * Called by the system to indicate the MIDlet is about to be stopped.
     * @param unconditional If true, then the MIDlet must cleanup and release all resources.
     */
    public void destroyApp(boolean unconditional) {
    }


    /**
     * Invoked by the LCDUI event handling system when the displayable (screen) which has focus
     * has some abstract interaction with the user.
     * @param command The interaction as an LCDUI Command.
     * @param displayable The Displayable (screen) on which the event has occurred.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == entryForm) {
            if (command == exitCommand) {
                exitMIDlet();
            } else if (command == lookupCommand) {
                // Dropping these four forces the next lookup to build a new wait screen and task,
                // so the search runs again. The results form and table are rebuilt too, so they
                // pick up the table model the task swaps in. The entry form is kept, so the typed
                // word survives.
                waitScreen = null;
                searchTask = null;
                resultsForm = null;
                tableItem = null;
                switchDisplayable(null, getWaitScreen());
            }
        } else if (displayable == resultsForm) {
            if (command == backCommand) {
                switchDisplayable(null, getEntryForm());
            }
        } else if (displayable == splashScreen) {
            if (command == SplashScreen.DISMISS_COMMAND) {
                switchDisplayable(null, getEntryForm());
            }
        } else if (displayable == waitScreen) {
            // The wait screen signals the task's outcome. On failure the entry form comes back
            // with the word still in place.
            if (command == WaitScreen.FAILURE_COMMAND) {
                switchDisplayable(null, getEntryForm());
            } else if (command == WaitScreen.SUCCESS_COMMAND) {
                switchDisplayable(null, getResultsForm());
            }
        }
    }


    /**
     * Initializes the MIDlet; no setup is needed.
     */
    private void initialize() {
    }


    /**
     * Starts the MIDlet by showing the splash screen.
     */
    public void startMIDlet() {
        switchDisplayable(null, getSplashScreen());
    }


    /**
     * Performs an action when the MIDlet is resumed.
     */
    public void resumeMIDlet() {
    }


    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return exitCommand;
    }


    /**
     * Returns an initiliazed instance of entryForm component.
     * @return the initialized component instance
     */
    public Form getEntryForm() {
        if (entryForm == null) {
            entryForm = new Form("Enter Word", new Item[]{ getInstructionItem(), getWordField()
                                                         });
            entryForm.addCommand(getExitCommand());
            entryForm.addCommand(getLookupCommand());
            entryForm.setCommandListener(this);
        }
        return entryForm;
    }


    /**
     * Returns an initiliazed instance of instructionItem component.
     * @return the initialized component instance
     */
    public StringItem getInstructionItem() {
        if (instructionItem == null) {
            instructionItem = new StringItem("Instructions", "Enter a word to search for. Use full stops or spaces as blanks.");
        }
        return instructionItem;
    }


    /**
     * Returns an initiliazed instance of splashScreen component.
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen() {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(getDisplay());
            splashScreen.setTitle("Crossword Solver");
            splashScreen.setCommandListener(this);
            splashScreen.setImage(getSplashImage());
            splashScreen.setText("Crossword Solver 1.0");
            // The timeout is in milliseconds, so the splash dismisses itself after one second.
            splashScreen.setTimeout(1000);
            splashScreen.setColorSchema(colourSchema);
        }
        return splashScreen;
    }


    /**
     * Returns an initiliazed instance of lookupCommand component.
     * @return the initialized component instance
     */
    public Command getLookupCommand() {
        if (lookupCommand == null) {
            lookupCommand = new Command("Lookup", "Lookup Word", Command.SCREEN, 0);
        }
        return lookupCommand;
    }


    /**
     * Returns an initiliazed instance of wordField component.
     * @return the initialized component instance
     */
    public TextField getWordField() {
        if (wordField == null) {
            // Input is capped at 32 characters, so no query longer than 32 is ever looked up.
            wordField = new TextField("Word", null, 32, TextField.ANY | TextField.NON_PREDICTIVE
                                      | TextField.INITIAL_CAPS_WORD | TextField.INITIAL_CAPS_SENTENCE);
        }
        return wordField;
    }


    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }


    /**
     * This method should exit the midlet.
     */
    public void exitMIDlet() {
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }


    /**
     * Returns an initiliazed instance of splashImage component.
     * @return the initialized component instance
     */
    public Image getSplashImage() {
        if (splashImage == null) {
            // If loading fails, splashImage stays null and the next call tries again.
            try {
                splashImage = Image.createImage("/lanlato/splash.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return splashImage;
    }


    /**
     * Returns an initiliazed instance of resultsForm component.
     * @return the initialized component instance
     */
    public Form getResultsForm() {
        if (resultsForm == null) {
            resultsForm = new Form("Search Results", new Item[]{ getTableItem()
                                                               });
            resultsForm.addCommand(getBackCommand());
            resultsForm.setCommandListener(this);
        }
        return resultsForm;
    }


    /**
     * Returns an initiliazed instance of tableItem component.
     * @return the initialized component instance
     */
    public TableItem getTableItem() {
        if (tableItem == null) {
            tableItem = new TableItem(getDisplay(), "");
            tableItem.setLayout(TableItem.LAYOUT_2 | TableItem.LAYOUT_CENTER | TableItem.LAYOUT_VCENTER
                                | TableItem.LAYOUT_EXPAND);
            tableItem.setModel(getTableModel());
            tableItem.setBorders(false);
            tableItem.setColorSchema(colourSchema);
        }
        return tableItem;
    }


    /**
     * Returns an initiliazed instance of tableModel component.
     * @return the initialized component instance
     */
    public SimpleTableModel getTableModel() {
        if (tableModel == null) {
            // This starts as an empty placeholder. It is replaced by the search task before the
            // table is first shown.
            tableModel = new SimpleTableModel(new String[][]{ }, null);
        }
        return tableModel;
    }


    /**
     * Returns an initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("Back", Command.BACK, 0);
        }
        return backCommand;
    }


    /**
     * Returns an initiliazed instance of searchTask component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getSearchTask() {
        if (searchTask == null) {
            searchTask = new SimpleCancellableTask();
            searchTask.setExecutable(new Executable() {

                public void execute() throws Exception {
                    // The query is lowercased so letters capitalised by the field's initial-caps
                    // mode still compare against the word list.
                    String query = getWordField().getString().toLowerCase();
                    // The blanking loop indexes these bytes by character position, which relies on
                    // one byte per character.
                    byte[] bQuery = query.getBytes("ASCII");

                    // Anything that is not a lowercase letter acts as a blank
                    for (int i = 0; i < query.length(); i++) {
                        // Full stops, spaces, digits and any other non-letter become blanks, so
                        // "c.t" and "c t" search alike.
                        if (bQuery[i] < 'a' || bQuery[i] > 'z') {
                            bQuery[i] = ' ';
                        }
                    }

                    Vector matchingWords = new Vector();
                    int len = query.length();
                    // Words of each length live in their own resource named after that length: a
                    // 3-letter query reads "/3.txt".
                    InputStream is = getClass().getResourceAsStream("/" + len + ".txt");

                    // With no resource for this length, the search yields no matches rather than
                    // failing.
                    if (is != null) {
                        byte[] b = new byte[len];

                        // Each record is exactly len bytes with no separator between words. A
                        // short read is topped up, so a record is compared only once all len bytes
                        // are in b. The loop ends at the end of the stream.
                        int n = 0, r;
                        while ((r = is.read(b, n, len - n)) > 0) {
                            if ((n = n + r) < len) {
                                continue;
                            }
                            n = 0;
                            int i;

                            // A record matches when every position equals the query byte or the
                            // query has a blank there. For example "c t" matches "cat" and "cut"
                            // but not "cart".
                            for (i = 0; i < len && ( b[i] == bQuery[i] || bQuery[i] == ' '); i++)
                                ;
                            if (i == len) {
                                // A new String is built from the bytes, so reusing b for the next
                                // read does not alter stored matches.
                                matchingWords.addElement(new String(b));
                            }
                        }
                        is.close();
                    }

                    // A lone "No Results" row means the table always has at least one row.
                    if (matchingWords.size() == 0) {
                        matchingWords.addElement("No Results");
                    }

                    // This replaces the tableModel field rather than filling the old one. Results
                    // reach the screen only because getTableItem, rebuilt after each lookup, reads
                    // the field through getTableModel.
                    tableModel = new SimpleTableModel(matchingWords.size(), 1);
                    tableModel.setColumnNames(new String[]{ "Results"
                                                          });
                    for (int i = 0; i < matchingWords.size(); i++) {
                        // The model has one column and one row per word, so the arguments are
                        // column 0, row i.
                        tableModel.setValue(0, i, matchingWords.elementAt(i));
                    }
                }
            });
        }
        return searchTask;
    }


    /**
     * Returns an initiliazed instance of waitScreen component.
     * @return the initialized component instance
     */
    public WaitScreen getWaitScreen() {
        if (waitScreen == null) {
            waitScreen = new WaitScreen(getDisplay());
            waitScreen.setTitle("Searching");
            waitScreen.setCommandListener(this);
            waitScreen.setText("Please Wait");
            waitScreen.setTask(getSearchTask());
            waitScreen.setColorSchema(colourSchema);
        }
        return waitScreen;
    }
}
