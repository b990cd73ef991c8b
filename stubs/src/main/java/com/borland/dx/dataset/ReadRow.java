// Stand-in for the data-set library's ReadRow: typed access to the values of one row by column name.
package com.borland.dx.dataset;

import java.math.BigDecimal;

public abstract class ReadRow {

    abstract int index(String column);

    abstract int type(int index);

    /** The value at that index, null where there is no row. */
    abstract Object get(int index);

    /** Sets the value at that index; where there is no row nothing changes. */
    abstract void set(int index, Object value);

    public Object getObject(String column) { return get(index(column)); }

    public String getString(String column) {
        Object value = getObject(column);
        return value == null ? null : value.toString();
    }

    public BigDecimal getBigDecimal(String column) {
        return (BigDecimal) Variant.as(Variant.BIGDECIMAL, getObject(column));
    }

    public long getLong(String column) {
        Object value = Variant.as(Variant.LONG, getObject(column));
        return value == null ? 0 : (Long) value;
    }

    public short getShort(String column) {
        Object value = Variant.as(Variant.SHORT, getObject(column));
        return value == null ? 0 : (Short) value;
    }

    public boolean getBoolean(String column) {
        return Boolean.TRUE.equals(Variant.as(Variant.BOOLEAN, getObject(column)));
    }

    public boolean isNull(String column) { return getObject(column) == null; }

    /** Sets a value of any type, converted to the column's type. */
    public void setObject(String column, Object value) {
        int index = index(column);
        set(index, Variant.as(type(index), value));
    }

    public void setString(int index, String value) { set(index, Variant.as(type(index), value)); }
    public void setString(String column, String value) { setObject(column, value); }
    public void setBigDecimal(String column, BigDecimal value) { setObject(column, value); }
    public void setLong(String column, long value) { setObject(column, value); }
    public void setShort(String column, short value) { setObject(column, value); }
    public void setBoolean(String column, boolean value) { setObject(column, value); }
}
