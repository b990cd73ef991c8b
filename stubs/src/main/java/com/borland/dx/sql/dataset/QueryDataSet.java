// Stand-in for the data-set library's QueryDataSet: open runs the query and keeps its rows; saveChanges writes them back.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QueryDataSet extends StorageDataSet {

    private QueryDescriptor query;

    public void setQuery(QueryDescriptor query) { this.query = query; }

    /** Runs the query, where there is one: the columns come from the result's metadata. */
    @Override
    public void open() {
        if (query != null) {
            try (PreparedStatement statement = query.getDatabase().getJdbcConnection().prepareStatement(query.getQueryString())) {
                for (int i = 0; i < query.getParameters().length; i++) {
                    statement.setObject(i + 1, query.getParameters()[i]);
                }
                try (ResultSet result = statement.executeQuery()) {
                    ResultSetMetaData meta = result.getMetaData();
                    Column[] columns = new Column[meta.getColumnCount()];
                    for (int i = 0; i < columns.length; i++) {
                        String name = meta.getColumnLabel(i + 1);
                        columns[i] = new Column(name, name, Variant.ofSqlType(meta.getColumnType(i + 1)));
                    }
                    List<Object[]> rows = new ArrayList<>();
                    while (result.next()) {
                        Object[] row = new Object[columns.length];
                        for (int i = 0; i < columns.length; i++) {
                            row[i] = result.getObject(i + 1);
                        }
                        rows.add(row);
                    }
                    load(columns, rows);
                }
            } catch (SQLException e) {
                // SQL errors come out as IllegalStateException in this stub, where the library
                // raises its own DataSetException.
                throw new IllegalStateException(e.getMessage() + " in " + query.getQueryString(), e);
            }
        }
        super.open();
    }

    public void saveChanges() {
        try {
            saveChanges(query.getDatabase().getJdbcConnection());
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
