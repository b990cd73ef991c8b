// Stand-in for the host library's data-aware text field: shows a column of a data set's current row.
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JTextField;

public class JBdbTextField extends JTextField {

    private DataSet dataSet;
    private String columnName;

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addPropertyChangeListener(e -> showValue());
        showValue();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        showValue();
    }

    private void showValue() {
        if (dataSet != null && columnName != null && dataSet.isOpen()) {
            setText(dataSet.getString(columnName));
        }
    }
}
