// Stand-in for the data-set library's DataRow: a loose row with a data set's columns, for addRow.
package com.borland.dx.dataset;

public class DataRow extends ReadRow {

    private final DataSet dataSet;
    final Object[] values;

    public DataRow(DataSet dataSet) {
        this.dataSet = dataSet;
        values = new Object[dataSet.getColumnCount()];
    }

    int index(String column) { return dataSet.index(column); }
    int type(int index) { return dataSet.type(index); }
    Object get(int index) { return values[index]; }
    void set(int index, Object value) { values[index] = value; }
}
