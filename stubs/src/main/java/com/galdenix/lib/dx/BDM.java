// Stand-in for the host's data manager: the database from the settings db.url, db.user and db.password.
package com.galdenix.lib.dx;

import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

public class BDM {

    private static BDM instance;
    private final Database database = new Database(
            System.getProperty("db.url", "jdbc:postgresql://localhost:5432/komisi"),
            System.getProperty("db.user", "komisi"), System.getProperty("db.password", "komisi"));

    public static synchronized BDM getDefault() {
        if (instance == null) {
            instance = new BDM();
        }
        return instance;
    }

    public Database getDatabase() { return database; }

    /** The first column of the query's first row as text, null where there is no row. */
    public String getValue(String sql, Object... parameters) {
        QueryDataSet query = new QueryDataSet();
        query.setQuery(new QueryDescriptor(database, sql, parameters));
        query.open();
        return query.getString(query.getColumn(0).getColumnName());
    }
}
