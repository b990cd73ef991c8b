// Stand-in for the host library's data-aware table: the visible columns of a data set, its cursor following the selection.
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class JBdbTable extends JTable {

    private DataSet dataSet;
    private List<Column> columns = new ArrayList<>();
    private boolean editable = true;
    private boolean updating;

    private final AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() { return dataSet == null ? 0 : dataSet.getRowCount(); }
        public int getColumnCount() { return columns.size(); }
        public String getColumnName(int column) { return columns.get(column).getCaption(); }

        public Class<?> getColumnClass(int column) {
            switch (columns.get(column).getDataType()) {
                case Variant.BOOLEAN: return Boolean.class;
                case Variant.BIGDECIMAL: return BigDecimal.class;
                case Variant.LONG: return Long.class;
                case Variant.INT: return Integer.class;
                case Variant.SHORT: return Short.class;
                default: return Object.class;
            }
        }

        public Object getValueAt(int row, int column) {
            return dataSet.getObject(row, dataSet.index(columns.get(column).getColumnName()));
        }

        public boolean isCellEditable(int row, int column) {
            return editable && dataSet.isEditable() && columns.get(column).isEditable();
        }

        public void setValueAt(Object value, int row, int column) {
            dataSet.goToRow(row);
            dataSet.setObject(columns.get(column).getColumnName(), value);
        }
    };

    public JBdbTable() {
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        getSelectionModel().addListSelectionListener(e -> {
            if (!updating && dataSet != null && getSelectedRow() >= 0) {
                dataSet.goToRow(getSelectedRow());
            }
        });
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addPropertyChangeListener(this::dataSetChanged);
        dataSetChanged(new PropertyChangeEvent(dataSet, "open", null, dataSet));
    }

    public void setEditable(boolean editable) { this.editable = editable; }

    /** Rows are not appended from the keyboard in this stand-in. */
    public void setEnabledAppendRow(boolean enabled) {
    }

    private void dataSetChanged(PropertyChangeEvent event) {
        String what = event.getPropertyName();
        updating = true;
        try {
            if (what.equals("open") || what.equals("rows")) {
                List<Column> visible = new ArrayList<>();
                for (int i = 0; dataSet.isOpen() && i < dataSet.getColumnCount(); i++) {
                    if (dataSet.getColumn(i).isVisible()) {
                        visible.add(dataSet.getColumn(i));
                    }
                }
                if (visible.equals(columns)) {
                    model.fireTableDataChanged();
                } else {
                    columns = visible;
                    model.fireTableStructureChanged();
                    for (int i = 0; i < columns.size(); i++) {
                        TableColumn column = getColumnModel().getColumn(i);
                        column.setPreferredWidth(columns.get(i).getWidth() * 8);
                        column.setCellEditor(columns.get(i).getItemEditor());
                        column.setCellRenderer(columns.get(i).getItemPainter());
                    }
                }
            }
            if (what.equals("open") || what.equals("rows") || what.equals("row")) {
                int row = dataSet.getRow();
                if (row < getRowCount()) {
                    setRowSelectionInterval(row, row);
                    scrollRectToVisible(getCellRect(row, 0, true));
                }
            } else {
                repaint();
            }
        } finally {
            updating = false;
        }
    }
}
