/*
 * Part of the stand-ins for the NetBeans MIDP components' SplashScreen and WaitScreen: what the two
 * share, written from the MIDlet's calls alone.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.netbeans.microedition.lcdui.laf.ColorSchema;

/**
 * A full screen that shows an image and a text in its colour schema, and hands its commands to
 * its listener on the display's event thread.
 */
abstract class InfoScreen extends Canvas {
    private final Display display;
    private CommandListener listener;
    private Image image;
    private String text;
    private ColorSchema colorSchema;

    InfoScreen(Display display) {
        this.display = display;
    }


    /**
     * Sets the listener that gets this screen's commands.
     * @param listener the listener
     */
    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }


    /**
     * Sets the image shown above the text.
     * @param image the image, or null for none
     */
    public void setImage(Image image) {
        this.image = image;
        repaint();
    }


    /**
     * Sets the text shown.
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
        repaint();
    }


    /**
     * Sets the colours the screen paints with.
     * @param colorSchema the colour schema
     */
    public void setColorSchema(ColorSchema colorSchema) {
        this.colorSchema = colorSchema;
        repaint();
    }


    /**
     * Hands a command, with this screen, to the listener on the display's event thread.
     */
    void fire(final Command command) {
        display.callSerially(new Runnable() {

            public void run() {
                listener.commandAction(command, InfoScreen.this);
            }
        });
    }


    protected void paint(Graphics g) {
        int middle = getHeight() / 2;
        g.setColor(colorSchema.getColor(Display.COLOR_BACKGROUND));
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null) {
            g.drawImage(image, getWidth() / 2, middle, Graphics.HCENTER | Graphics.BOTTOM);
        }
        g.setColor(colorSchema.getColor(Display.COLOR_FOREGROUND));
        g.drawString(text, getWidth() / 2, middle, Graphics.HCENTER | Graphics.TOP);
    }
}
