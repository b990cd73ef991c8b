// Stand-in for the data-set library's DataSet: a cursor over the rows of a storage data set that pass its filter.
package com.borland.dx.dataset;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.TooManyListenersException;

/**
 * Listeners added with addPropertyChangeListener hear "open" when the data set opens, "rows" when
 * its rows change, "row" when the cursor moves, and a column's name when a value of it is set.
 */
public abstract class DataSet extends ReadRow {

    List<Row> rows = new ArrayList<>();
    private int current;
    private Row last;
    private boolean open;
    private RowFilterListener rowFilter;
    private NavigationListener navigation;
    private final PropertyChangeSupport events = new PropertyChangeSupport(this);

    abstract StorageDataSet storage();

    public StorageDataSet getStorageDataSet() { return storage(); }

    public boolean isOpen() { return open; }

    public void open() {
        open = true;
        if (!storage().views.contains(this)) {
            storage().views.add(this);
        }
        current = 0;
        refilter();
        fire("open");
    }

    public void close() {
        open = false;
        storage().views.remove(this);
    }

    public boolean isEditable() { return storage().editable; }

    public int getColumnCount() { return storage().columns.size(); }

    public Column getColumn(int index) { return storage().columns.get(index); }

    public Column getColumn(String column) { return getColumn(index(column)); }

    public int index(String column) {
        for (int i = 0; i < storage().columns.size(); i++) {
            if (storage().columns.get(i).getColumnName().equalsIgnoreCase(column)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No column " + column);
    }

    int type(int index) { return getColumn(index).dataType; }

    Object get(int index) { return rows.isEmpty() ? null : rows.get(current).values[index]; }

    void set(int index, Object value) {
        if (!rows.isEmpty()) {
            rows.get(current).set(index, value);
            storage().valueChanged(getColumn(index).getColumnName());
        }
    }

    /** The value at a row and column, the cursor left where it is. */
    public Object getObject(int row, int column) { return rows.get(row).values[column]; }

    public int getRow() { return current; }

    public int rowCount() { return rows.size(); }

    public int getRowCount() { return rows.size(); }

    public void goToRow(int row) {
        if (row >= 0 && row < rows.size()) {
            current = row;
            navigated();
        }
    }

    /** Adds an empty row at the end and moves to it. */
    public void insertRow(boolean before) {
        add(new Row(new Object[getColumnCount()], true));
    }

    /** Adds a row holding the values of dataRow and moves to it. */
    public void addRow(DataRow dataRow) {
        add(new Row(dataRow.values.clone(), true));
    }

    private void add(Row row) {
        storage().all.add(row);
        storage().rowsChanged();
        int at = rows.indexOf(row);
        goToRow(at);
    }

    public void deleteRow() {
        if (!rows.isEmpty()) {
            Row row = rows.get(current);
            storage().all.remove(row);
            if (!row.inserted) {
                storage().deleted.add(row);
            }
            storage().rowsChanged();
        }
    }

    public void addRowFilterListener(RowFilterListener listener) throws TooManyListenersException {
        if (rowFilter != null) {
            throw new TooManyListenersException();
        }
        rowFilter = listener;
    }

    public void addNavigationListener(NavigationListener listener) throws TooManyListenersException {
        if (navigation != null) {
            throw new TooManyListenersException();
        }
        navigation = listener;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        events.addPropertyChangeListener(listener);
    }

    /** Runs the row filter again over the stored rows, keeping the cursor on its row where it stays. */
    public void refilter() {
        Row at = rows.isEmpty() ? null : rows.get(current);
        List<Row> passed = new ArrayList<>();
        for (Row row : storage().all) {
            if (accepts(row)) {
                passed.add(row);
            }
        }
        rows = passed;
        int index = rows.indexOf(at);
        current = index >= 0 ? index : Math.max(0, Math.min(current, rows.size() - 1));
        fire("rows");
        navigated();
    }

    private boolean accepts(Row row) {
        if (rowFilter == null) {
            return true;
        }
        RowFilterResponse response = new RowFilterResponse();
        rowFilter.filterRow(new ReadRow() {
            int index(String column) { return DataSet.this.index(column); }
            int type(int index) { return DataSet.this.type(index); }
            Object get(int index) { return row.values[index]; }
            void set(int index, Object value) { throw new UnsupportedOperationException(); }
        }, response);
        return response.added;
    }

    private void navigated() {
        Row at = rows.isEmpty() ? null : rows.get(current);
        if (at != last) {
            last = at;
            if (navigation != null) {
                navigation.navigated(new NavigationEvent(this));
            }
            fire("row");
        }
    }

    void fire(String what) { events.firePropertyChange(what, null, this); }
}
