/*
 * Stand-in for the NetBeans MIDP components' ColorSchema, written from the MIDlet's calls alone.
 */
package org.netbeans.microedition.lcdui.laf;

import javax.microedition.lcdui.Image;

/**
 * The colours and background a component paints with.
 */
public abstract class ColorSchema {

    /**
     * Returns a colour.
     * @param aColorSpecifier one of Display's COLOR_ constants, 0 to 5
     * @return the colour as 0xRRGGBB
     */
    public abstract int getColor(int aColorSpecifier);


    /**
     * Tells whether the background image is tiled.
     * @return true when tiled
     */
    public abstract boolean isBackgroundImageTiled();


    /**
     * Tells whether the background is transparent.
     * @return true when transparent
     */
    public abstract boolean isBackgroundTransparent();


    /**
     * Returns the anchor of the background image.
     * @return a Graphics anchor
     */
    public abstract int getBackgroundImageAnchorPoint();


    /**
     * Returns the background image.
     * @return the image, or null for none
     */
    public abstract Image getBackgroundImage();
}
