// Stand-in for the host library's JBSQL: builds WHERE and ORDER BY clauses.
package com.galdenix.lib.dx;

import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.JBLdbComboBox;

public class JBSQL {

    /** Adds the condition to the filter with AND; a blank condition adds nothing. */
    public static void ANDFilter(StringBuffer filter, String condition) {
        if (condition != null && !condition.isBlank()) {
            filter.append(filter.length() > 0 ? " AND (" : "(").append(condition).append(")");
        }
    }

    /** Limits the column to the combo's key, where one is chosen. */
    public static void ANDFilterCombo(StringBuffer filter, String column, JBLdbComboBox combo) {
        if (combo.getKeyValue() != null) {
            ANDFilter(filter, column + "=" + BHelp.QuoteSingle(combo.getKeyValue().toString()));
        }
    }

    public static void setWHERE(StringBuffer sql, StringBuffer filter) {
        if (filter.length() > 0) {
            sql.append(" WHERE ").append(filter);
        }
    }

    public static void setORDERBY(StringBuffer sql, String order) {
        sql.append(" ORDER BY ").append(order);
    }
}
