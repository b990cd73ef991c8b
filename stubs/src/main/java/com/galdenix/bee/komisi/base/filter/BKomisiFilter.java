// Stand-in for the host's commission filter: a period, or a subject column and value (null for all).
package com.galdenix.bee.komisi.base.filter;

import java.time.LocalDate;

public class BKomisiFilter {

    private final LocalDate from, to;
    private final String columnName, value;

    public BKomisiFilter(LocalDate from, LocalDate to) {
        this(from, to, null, null);
    }

    public BKomisiFilter(String columnName, String value) {
        this(null, null, columnName, value);
    }

    private BKomisiFilter(LocalDate from, LocalDate to, String columnName, String value) {
        this.from = from;
        this.to = to;
        this.columnName = columnName;
        this.value = value;
    }

    /** The condition that limits the date column to the period. */
    public String getFilter(String column) {
        return column + " BETWEEN DATE '" + from + "' AND DATE '" + to + "'";
    }

    public String getColumnName() { return columnName; }

    public String getValue() { return value; }
}
