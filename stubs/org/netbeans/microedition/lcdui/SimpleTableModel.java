/*
 * Stand-in for the NetBeans MIDP components' SimpleTableModel, written from the MIDlet's calls
 * alone.
 */
package org.netbeans.microedition.lcdui;

/**
 * A table of values, addressed by column and row, with optional column names.
 */
public class SimpleTableModel {
    private final Object[][] values;
    private final int columnCount;
    private String[] columnNames;

    /**
     * Creates a model holding the given values.
     * @param values the values, one array a row
     * @param columnNames the column names, or null for none
     */
    public SimpleTableModel(String[][] values, String[] columnNames) {
        this.values = values;
        this.columnNames = columnNames;
        columnCount = values.length > 0 ? values[0].length : columnNames == null ? 0 : columnNames.length;
    }


    /**
     * Creates an empty model of the given size.
     * @param rows the number of rows
     * @param columns the number of columns
     */
    public SimpleTableModel(int rows, int columns) {
        values = new Object[rows][columns];
        columnCount = columns;
    }


    /**
     * Sets the column names.
     * @param columnNames the names, or null for none
     */
    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }


    /**
     * Returns the column names.
     * @return the names, or null for none
     */
    public String[] getColumnNames() {
        return columnNames;
    }


    /**
     * Sets a value.
     * @param column the column
     * @param row the row
     * @param value the value
     */
    public void setValue(int column, int row, Object value) {
        values[row][column] = value;
    }


    /**
     * Returns a value.
     * @param column the column
     * @param row the row
     * @return the value, or null when none is set
     */
    public Object getValue(int column, int row) {
        return values[row][column];
    }


    /**
     * Returns the number of rows.
     * @return the number of rows
     */
    public int getRowCount() {
        return values.length;
    }


    /**
     * Returns the number of columns.
     * @return the number of columns
     */
    public int getColumnCount() {
        return columnCount;
    }
}
