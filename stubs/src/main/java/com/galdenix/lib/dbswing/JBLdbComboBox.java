// Stand-in for the host library's lookup combo: lists a data set by its display column and holds its key column.
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JComboBox;

/** Bound with setDataSet and setColumnName, choosing writes the key to that column of the current row. */
public class JBLdbComboBox extends JComboBox<Object> {

    private DataSet listDataSet;
    private String listKeyName, listDisplayName;
    private final ColumnBinding binding = new ColumnBinding(this::setKeyValue);
    private boolean updating;

    /** One choice: its key, shown by its text. */
    private static final class Choice {
        final Object key;
        final String text;

        Choice(Object key, Object text) {
            this.key = key;
            this.text = text == null ? " " : text.toString();
        }

        public String toString() { return text; }
    }

    public JBLdbComboBox() {
        addActionListener(e -> {
            if (!updating && getSelectedIndex() >= 0) {
                binding.write(getKeyValue());
            }
        });
    }

    public void setListDataSet(DataSet listDataSet) {
        this.listDataSet = listDataSet;
        listDataSet.addPropertyChangeListener(e -> {
            if (e.getPropertyName().equals("open") || e.getPropertyName().equals("rows")) {
                fill();
            }
        });
        fill();
    }

    public void setListKeyName(String listKeyName) {
        this.listKeyName = listKeyName;
        fill();
    }

    public void setListDisplayName(String listDisplayName) {
        this.listDisplayName = listDisplayName;
        fill();
    }

    private void fill() {
        if (listDataSet == null || listKeyName == null || listDisplayName == null || !listDataSet.isOpen()) {
            return;
        }
        Object key = getKeyValue();
        updating = true;
        removeAllItems();
        int keyColumn = listDataSet.index(listKeyName), displayColumn = listDataSet.index(listDisplayName);
        for (int row = 0; row < listDataSet.getRowCount(); row++) {
            addItem(new Choice(listDataSet.getObject(row, keyColumn), listDataSet.getObject(row, displayColumn)));
        }
        updating = false;
        setKeyValue(key);
    }

    public Object getKeyValue() {
        Object choice = getSelectedItem();
        return choice instanceof Choice ? ((Choice) choice).key : null;
    }

    /** Chooses the item of that key; null or an unknown key chooses none. */
    public void setKeyValue(Object key) {
        int index = -1;
        for (int i = 0; key != null && i < getItemCount(); i++) {
            if (String.valueOf(((Choice) getItemAt(i)).key).equals(key.toString())) {
                index = i;
            }
        }
        updating = true;
        setSelectedIndex(index);
        updating = false;
    }

    public void setDataSet(DataSet dataSet) { binding.setDataSet(dataSet); }

    public void setColumnName(String columnName) { binding.setColumnName(columnName); }
}
