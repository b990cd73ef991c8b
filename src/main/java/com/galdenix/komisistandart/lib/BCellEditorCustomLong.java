package com.galdenix.komisistandart.lib;

import com.galdenix.lib.dbswing.JBLdbComboBox;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Long key in a table cell with a lookup combo. The combo shows the cell's id; choosing an
 * item ends the edit and gives back its key as a Long.
 */
public class BCellEditorCustomLong extends AbstractCellEditor implements TableCellEditor {

    private final JBLdbComboBox comboBox;

    public BCellEditorCustomLong(JBLdbComboBox comboBox) {
        this.comboBox = comboBox;
        comboBox.addActionListener(e -> stopCellEditing());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        comboBox.setKeyValue(value);
        return comboBox;
    }

    @Override
    public Object getCellEditorValue() {
        Object key = comboBox.getKeyValue();
        return key == null ? null : Long.valueOf(key.toString());
    }
}
