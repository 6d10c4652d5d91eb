/*
 * Stand-in for the NetBeans MIDP components' TableItem, written from the MIDlet's calls alone.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.netbeans.microedition.lcdui.laf.ColorSchema;

/**
 * An item that shows a table model: a header row of column names when the model has them, then a
 * row for each model row.
 */
public class TableItem extends CustomItem {
    private static final int PADDING = 2;

    private final Font font = Font.getDefaultFont();
    private SimpleTableModel model;
    private boolean borders = true;
    private ColorSchema colorSchema;

    /**
     * Creates a table item.
     * @param display the display it is shown on
     * @param label the item's label
     */
    public TableItem(Display display, String label) {
        super(label);
    }


    /**
     * Sets the model shown.
     * @param model the model
     */
    public void setModel(SimpleTableModel model) {
        this.model = model;
        invalidate();
    }


    /**
     * Returns the model shown.
     * @return the model
     */
    public SimpleTableModel getModel() {
        return model;
    }


    /**
     * Sets whether cells have borders.
     * @param borders true for borders
     */
    public void setBorders(boolean borders) {
        this.borders = borders;
        repaint();
    }


    /**
     * Sets the colours the table paints with.
     * @param colorSchema the colour schema
     */
    public void setColorSchema(ColorSchema colorSchema) {
        this.colorSchema = colorSchema;
        repaint();
    }


    /**
     * Returns the text of a cell; row -1 is the header.
     */
    private String cell(int column, int row) {
        Object value = row < 0 ? model.getColumnNames()[column] : model.getValue(column, row);
        return value == null ? "" : value.toString();
    }


    private int firstRow() {
        return model.getColumnNames() == null ? 0 : -1;
    }


    private int cellWidth() {
        int width = 0;
        for (int row = firstRow(); row < model.getRowCount(); row++) {
            for (int column = 0; column < model.getColumnCount(); column++) {
                width = Math.max(width, font.stringWidth(cell(column, row)));
            }
        }
        return width + 2 * PADDING;
    }


    private int rowHeight() {
        return font.getHeight() + 2 * PADDING;
    }


    protected int getMinContentWidth() {
        return cellWidth() * model.getColumnCount();
    }


    protected int getMinContentHeight() {
        return rowHeight() * (model.getRowCount() - firstRow());
    }


    protected int getPrefContentWidth(int height) {
        return getMinContentWidth();
    }


    protected int getPrefContentHeight(int width) {
        return getMinContentHeight();
    }


    protected void paint(Graphics g, int w, int h) {
        int cellWidth = cellWidth();
        int rowHeight = rowHeight();
        g.setFont(font);
        g.setColor(colorSchema.getColor(Display.COLOR_BACKGROUND));
        g.fillRect(0, 0, w, h);
        for (int row = firstRow(), y = 0; row < model.getRowCount(); row++, y += rowHeight) {
            for (int column = 0, x = 0; column < model.getColumnCount(); column++, x += cellWidth) {
                if (row < 0) {
                    g.setColor(colorSchema.getColor(Display.COLOR_HIGHLIGHTED_BACKGROUND));
                    g.fillRect(x, y, cellWidth, rowHeight);
                }
                g.setColor(colorSchema.getColor(row < 0 ? Display.COLOR_HIGHLIGHTED_FOREGROUND
                                                : Display.COLOR_FOREGROUND));
                g.drawString(cell(column, row), x + PADDING, y + PADDING, Graphics.TOP | Graphics.LEFT);
                if (borders) {
                    g.setColor(colorSchema.getColor(Display.COLOR_BORDER));
                    g.drawRect(x, y, cellWidth - 1, rowHeight - 1);
                }
            }
        }
    }
}
