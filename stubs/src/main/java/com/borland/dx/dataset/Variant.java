// Stand-in for the data-set library's Variant: the column data types and the conversions between them.
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Types;

public class Variant {

    public static final int OBJECT = 0, STRING = 1, SHORT = 2, INT = 3, LONG = 4, BIGDECIMAL = 5,
            BOOLEAN = 6, DATE = 7, TIMESTAMP = 8;

    public static int ofSqlType(int sqlType) {
        switch (sqlType) {
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: return STRING;
            case Types.SMALLINT: case Types.TINYINT: return SHORT;
            case Types.INTEGER: return INT;
            case Types.BIGINT: return LONG;
            // Floating SQL types become BIGDECIMAL in this stub, unlike the library's Variant,
            // which has DOUBLE and FLOAT types of its own.
            case Types.NUMERIC: case Types.DECIMAL: case Types.DOUBLE: case Types.FLOAT: case Types.REAL: return BIGDECIMAL;
            case Types.BOOLEAN: case Types.BIT: return BOOLEAN;
            case Types.DATE: return DATE;
            case Types.TIMESTAMP: return TIMESTAMP;
            default: return OBJECT;
        }
    }

    /** The value as the given type; null, and a blank text for a number, give null. */
    static Object as(int type, Object value) {
        if (value == null || (type != STRING && type != OBJECT && value.toString().isBlank())) {
            return null;
        }
        switch (type) {
            case STRING: return value.toString();
            case SHORT: return number(value).shortValue();
            case INT: return number(value).intValue();
            case LONG: return number(value).longValue();
            case BIGDECIMAL: return number(value);
            case BOOLEAN: return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
            default: return value;
        }
    }

    private static BigDecimal number(Object value) {
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
    }
}
