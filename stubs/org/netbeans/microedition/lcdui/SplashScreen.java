/*
 * Stand-in for the NetBeans MIDP components' SplashScreen, written from the MIDlet's calls alone.
 */
package org.netbeans.microedition.lcdui;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * A splash screen that dismisses itself after a timeout, or at the first key press.
 */
public class SplashScreen extends InfoScreen {
    /**
     * The command handed to the listener when the splash is dismissed.
     */
    public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);

    private int timeout;
    private Timer timer;

    /**
     * Creates a splash screen.
     * @param display the display it is shown on
     */
    public SplashScreen(Display display) {
        super(display);
    }


    /**
     * Sets how long the splash shows.
     * @param timeout the time in milliseconds
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    protected synchronized void showNotify() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                dismiss();
            }
        }, timeout);
    }


    protected void keyPressed(int keyCode) {
        dismiss();
    }


    /**
     * Hands DISMISS_COMMAND on, once for each showing.
     */
    private synchronized void dismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            fire(DISMISS_COMMAND);
        }
    }
}
