// Part of the host library stand-in: ties a component to a column of a data set's current row.
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import java.util.function.Consumer;

final class ColumnBinding {

    private final Consumer<Object> show;
    private DataSet dataSet;
    private String columnName;

    /** show is given the column's value each time the data set's row or values change. */
    ColumnBinding(Consumer<Object> show) {
        this.show = show;
    }

    void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addPropertyChangeListener(e -> show());
        show();
    }

    void setColumnName(String columnName) {
        this.columnName = columnName;
        show();
    }

    /** Writes the value to the column of the current row, where the component is bound. */
    void write(Object value) {
        if (dataSet != null && columnName != null) {
            dataSet.setObject(columnName, value);
        }
    }

    private void show() {
        if (dataSet != null && columnName != null && dataSet.isOpen()) {
            show.accept(dataSet.getObject(columnName));
        }
    }
}
