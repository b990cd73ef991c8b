// Stand-in for the host library's data-aware text field: shows a column of a data set's current row.
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JTextField;

public class JBdbTextField extends JTextField {

    private final ColumnBinding binding = new ColumnBinding(value -> setText(value == null ? null : value.toString()));

    public void setDataSet(DataSet dataSet) { binding.setDataSet(dataSet); }

    public void setColumnName(String columnName) { binding.setColumnName(columnName); }
}
