/*
 * Stand-in for the NetBeans MIDP components' WaitScreen, written from the MIDlet's calls alone.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * A screen that runs a task on a thread of its own once shown, then tells its listener how the
 * task ended.
 */
public class WaitScreen extends InfoScreen {
    /**
     * The command handed to the listener when the task ends without an exception.
     */
    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);

    /**
     * The command handed to the listener when the task threw.
     */
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.OK, 0);

    private SimpleCancellableTask task;

    /**
     * Creates a wait screen.
     * @param display the display it is shown on
     */
    public WaitScreen(Display display) {
        super(display);
    }


    /**
     * Sets the task run while the screen shows.
     * @param task the task
     */
    public void setTask(SimpleCancellableTask task) {
        this.task = task;
    }


    protected void showNotify() {
        new Thread() {

            public void run() {
                task.run();
                fire(task.hasFailed() ? FAILURE_COMMAND : SUCCESS_COMMAND);
            }
        }.start();
    }
}
