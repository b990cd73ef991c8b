package com.galdenix.komisistandart;

import com.galdenix.lib.dx.BDM;
import com.borland.dx.dataset.DataSet;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Collections;

/**
 * Rows for the tests in the komisi database: each test clears the tables, then inserts its rows.
 */
public final class TestDb {

    /** A day in the current month, which the forms' period holds at first. */
    public static final LocalDate DAY = LocalDate.now().withDayOfMonth(1);

    public static void clear() {
        execute("TRUNCATE komisid, komisi, komisiprocessd, komisiprocess, srepkomisirule, itemkomisirule,"
                + " komisirule, sretd, sret, saled, sale, item, itgrp, srep, emp, reg");
    }

    /** Inserts one row with a value for each column of the table, in order. */
    public static void row(String table, Object... values) {
        execute("INSERT INTO " + table + " VALUES (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")", values);
    }

    public static void execute(String sql, Object... parameters) {
        try (PreparedStatement statement = BDM.getDefault().getDatabase().getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the data set's cursor to the first row whose column holds value. */
    public static void goTo(DataSet dataSet, String column, String value) {
        for (int i = 0; i < dataSet.getRowCount(); i++) {
            dataSet.goToRow(i);
            if (value.equals(dataSet.getString(column))) {
                return;
            }
        }
        throw new AssertionError(value + " is not listed");
    }

    public static String value(String sql, Object... parameters) {
        return BDM.getDefault().getValue(sql, parameters);
    }

    public static BigDecimal amount(String sql, Object... parameters) {
        String value = value(sql, parameters);
        return value == null ? null : new BigDecimal(value).stripTrailingZeros();
    }

    /**
     * Reps S1 and S2; items I1 (group G1), I2 and I3; rule 1 of I1 takes 10% per unit price, rule 2
     * of I2 5%+1000 of the subtotal, rule 3 of I3 is inactive. S1 earns rules 1, 2 and 3, S2 rule 1 only.
     * Sales: SA1 of S1 paid (I1 6 units for 120, I2 for 180, I3), SA2 of S1 unpaid, SA3 of S2 paid,
     * SA4 of S1 a draft, SA5 of S1 last month.
     */
    public static void seed() {
        clear();
        row("srep", "S1", "Sales Satu");
        row("srep", "S2", "Sales Dua");
        row("itgrp", "G1", "Grup Satu");
        row("item", "I1", "Item Satu", "A", "PCS", "G1", false);
        row("item", "I2", "Item Dua", "B", "BOX", null, false);
        row("item", "I3", "Item Tiga", "B", "BOX", null, false);
        row("komisirule", 1L, "Per Unit", "10%", "ITEM", "ITEM", true);
        row("komisirule", 2L, "Subtotal", "5%+1000", "ITEM", "TOTAL", true);
        row("komisirule", 3L, "Mati", "50%", "ITEM", "ITEM", false);
        row("itemkomisirule", "I1", 1L);
        row("itemkomisirule", "I2", 2L);
        row("itemkomisirule", "I3", 3L);
        row("srepkomisirule", "S1", 1L);
        row("srepkomisirule", "S1", 2L);
        row("srepkomisirule", "S1", 3L);
        row("srepkomisirule", "S2", 1L);
        sale("SA1", "S1", DAY, 400, 400, false);
        line("SA1", 1, "I1", "Item Satu", 2, 3, 120);
        line("SA1", 2, "I2", "Item Dua", 1, 1, 180);
        line("SA1", 3, "I3", "Item Tiga", 1, 1, 100);
        sale("SA2", "S1", DAY, 100, 50, false);
        line("SA2", 1, "I1", "Item Satu", 1, 1, 100);
        sale("SA3", "S2", DAY, 50, 50, false);
        line("SA3", 1, "I1", "Item Satu", 1, 1, 50);
        sale("SA4", "S1", DAY, 70, 70, true);
        line("SA4", 1, "I1", "Item Satu", 1, 1, 70);
        sale("SA5", "S1", DAY.minusMonths(1), 90, 90, false);
        line("SA5", 1, "I1", "Item Satu", 1, 1, 90);
    }

    public static void sale(String saleno, String srepid, LocalDate date, int total, int paid, boolean draft) {
        row("sale", saleno, srepid, date, total, paid, draft, "IDR");
    }

    public static void line(String saleno, int no, String itemid, String desc, int qty, int conv, int subtotal) {
        row("saled", saleno, no, itemid, desc, qty, conv, subtotal);
    }

    /** The columns of each row, numbers without trailing zeros: "a b ;a b ;". */
    public static String rows(DataSet dataSet, String... columns) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < dataSet.getRowCount(); i++) {
            dataSet.goToRow(i);
            for (String column : columns) {
                Object value = dataSet.getObject(column);
                rows.append(value instanceof BigDecimal ? ((BigDecimal) value).stripTrailingZeros().toPlainString() : value).append(' ');
            }
            rows.append(';');
        }
        return rows.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
