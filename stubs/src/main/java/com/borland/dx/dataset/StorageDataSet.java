// Stand-in for the data-set library's StorageDataSet: holds the rows and columns, and writes changed rows back.
package com.borland.dx.dataset;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StorageDataSet extends DataSet {

    List<Column> columns = new ArrayList<>();
    List<Row> all = new ArrayList<>();
    final List<Row> deleted = new ArrayList<>();
    /** This data set and the open views over it. */
    final List<DataSet> views = new ArrayList<>();
    boolean editable = true;
    private String tableName;

    StorageDataSet storage() { return this; }

    public void setColumns(Column[] columns) { this.columns = new ArrayList<>(Arrays.asList(columns)); }

    public void setTableName(String tableName) { this.tableName = tableName; }

    public void setEditable(boolean editable) { this.editable = editable; }

    public void setRowId(String column, boolean rowId) { getColumn(column).setRowId(rowId); }

    /** The metadata options of the data-set library don't apply to this stand-in. */
    public void setMetaDataUpdate(int metaDataUpdate) {
    }

    /** Replaces the columns and rows; a column keeps its settings where one of that name was there. */
    protected void load(Column[] newColumns, List<Object[]> values) {
        for (int i = 0; i < newColumns.length; i++) {
            for (Column old : columns) {
                if (old.getColumnName().equalsIgnoreCase(newColumns[i].getColumnName())) {
                    old.dataType = newColumns[i].dataType;
                    newColumns[i] = old;
                }
            }
        }
        columns = new ArrayList<>(Arrays.asList(newColumns));
        all = new ArrayList<>();
        deleted.clear();
        for (Object[] row : values) {
            all.add(new Row(row, false));
        }
    }

    void rowsChanged() {
        for (DataSet view : new ArrayList<>(views)) {
            view.refilter();
        }
    }

    void valueChanged(String column) {
        for (DataSet view : new ArrayList<>(views)) {
            view.fire(column);
        }
    }

    /** Deletes, updates and inserts the changed rows in the table, in one transaction on that connection. */
    protected void saveChanges(Connection connection) throws SQLException {
        List<String> written = new ArrayList<>(), keys = new ArrayList<>();
        for (Column column : columns) {
            if (column.isResolvable()) {
                written.add(column.getColumnName());
            }
            if (column.isRowId()) {
                keys.add(column.getColumnName() + " = ?");
            }
        }
        String where = " WHERE " + String.join(" AND ", keys);
        boolean autoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
        try {
            for (Row row : deleted) {
                execute(connection, "DELETE FROM " + tableName + where, null, row.key());
            }
            for (Row row : all) {
                if (row.inserted) {
                    execute(connection, "INSERT INTO " + tableName + " (" + String.join(", ", written) + ") VALUES ("
                            + String.join(", ", Collections.nCopies(written.size(), "?")) + ")", row.values, null);
                } else if (row.loaded != null) {
                    execute(connection, "UPDATE " + tableName + " SET " + String.join(" = ?, ", written) + " = ?" + where,
                            row.values, row.key());
                }
            }
            connection.commit();
        } catch (SQLException e) {
            connection.rollback();
            throw e;
        } finally {
            connection.setAutoCommit(autoCommit);
        }
        deleted.clear();
        for (Row row : all) {
            row.inserted = false;
            row.loaded = null;
        }
    }

    /** Runs sql with the resolvable values of one row, then the row-id values of another. */
    private void execute(Connection connection, String sql, Object[] values, Object[] key) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int parameter = 1;
            for (int i = 0; i < columns.size(); i++) {
                if (values != null && columns.get(i).isResolvable()) {
                    statement.setObject(parameter++, values[i]);
                }
            }
            for (int i = 0; i < columns.size(); i++) {
                if (key != null && columns.get(i).isRowId()) {
                    statement.setObject(parameter++, key[i]);
                }
            }
            statement.executeUpdate();
        }
    }
}
