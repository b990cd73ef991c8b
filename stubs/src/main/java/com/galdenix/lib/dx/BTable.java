// Stand-in for the host library's BTable: the rows of one table in a data set, loaded with Load, written with saveChanges.
package com.galdenix.lib.dx;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

public class BTable {

    protected QueryDataSet dataset = new QueryDataSet();
    private final BDM bdm;
    private final String tableName, key;

    /** key: the key columns, separated by commas. */
    public BTable(BDM bdm, String tableName, String key) {
        this.bdm = bdm;
        this.tableName = tableName;
        this.key = key;
    }

    protected void createDataSet(Column[] columns) {
        dataset.setColumns(columns);
    }

    /** The select that Load narrows: the data set's columns, or all where none are set. */
    protected String getSelect() {
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < dataset.getColumnCount(); i++) {
            columns.append(i == 0 ? "" : ", ").append(dataset.getColumn(i).getColumnName());
        }
        return "SELECT " + (columns.length() == 0 ? "*" : columns) + " FROM " + tableName;
    }

    public void Load() {
        Load(null);
    }

    public void Load(String filter) {
        StringBuffer sql = new StringBuffer(getSelect());
        JBSQL.setWHERE(sql, new StringBuffer(filter == null ? "" : filter));
        JBSQL.setORDERBY(sql, key);
        dataset.close();
        dataset.setQuery(new QueryDescriptor(bdm.getDatabase(), sql.toString()));
        dataset.open();
        dataset.setTableName(tableName);
        for (String column : key.split(",")) {
            dataset.setRowId(column.trim(), true);
        }
    }

    /** returnColumn of the first loaded row whose column holds value, null where none does. */
    public String find(String column, String value, String returnColumn) {
        int at = dataset.getColumnCount() == 0 ? -1 : dataset.index(column);
        for (int row = 0; at >= 0 && row < dataset.getRowCount(); row++) {
            if (value.equals(String.valueOf(dataset.getObject(row, at)))) {
                return String.valueOf(dataset.getObject(row, dataset.index(returnColumn)));
            }
        }
        return null;
    }

    public DataSet getDataSet() { return dataset; }

    public void saveChanges() {
        dataset.saveChanges();
    }
}
