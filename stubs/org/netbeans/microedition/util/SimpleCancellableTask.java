/*
 * Stand-in for the NetBeans MIDP components' SimpleCancellableTask, written from the MIDlet's calls
 * alone.
 */
package org.netbeans.microedition.util;

/**
 * A task that runs an Executable and keeps whether it failed, and with what exception.
 */
public class SimpleCancellableTask implements Runnable {
    private Executable executable;
    private Exception failure;

    /**
     * Sets the work this task runs.
     * @param executable the work
     */
    public void setExecutable(Executable executable) {
        this.executable = executable;
    }


    /**
     * Runs the executable once, keeping the exception it throws.
     */
    public void run() {
        try {
            executable.execute();
        } catch (Exception ex) {
            failure = ex;
            ex.printStackTrace();
        }
    }


    /**
     * Tells whether the last run threw.
     * @return true when execute() threw
     */
    public boolean hasFailed() {
        return failure != null;
    }
}
