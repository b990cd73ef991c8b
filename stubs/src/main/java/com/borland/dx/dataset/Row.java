// Part of the data-set library stand-in: one stored row and what has changed in it since it was loaded.
package com.borland.dx.dataset;

final class Row {

    final Object[] values;
    /** The values as loaded, kept from the first change on; null while unchanged. */
    Object[] loaded;
    /** True for a row that is not in the table yet. */
    boolean inserted;

    Row(Object[] values, boolean inserted) {
        this.values = values;
        this.inserted = inserted;
    }

    void set(int index, Object value) {
        if (!inserted && loaded == null) {
            loaded = values.clone();
        }
        values[index] = value;
    }

    Object[] key() { return loaded == null ? values : loaded; }
}
