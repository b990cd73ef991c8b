/*
 * Runs the sale and sale-return commission bundles over the rows TestDb.seed inserts, then reads
 * back the komisi documents and komisid lines they write. Each test reseeds, so every amount
 * follows from the seeded rules and sales alone, and a second run shows which source lines are
 * taken again.
 */
package com.galdenix.komisistandart.Bundle;

import static com.galdenix.komisistandart.TestDb.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.bee.komisi.base.filter.BKomisiFilter;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KomisiBundleTest {

    /**
     * The period runs from DAY, the first of the month, to the month's last day, which leaves last
     * month's SA5 out; a null srepid takes in both S1 and S2, as the document count below shows.
     */
    private static List<BKomisiFilter> filters(String srepid) {
        return List.of(new BKomisiFilter(DAY, DAY.withDayOfMonth(DAY.lengthOfMonth())), new BKomisiFilter("srepid", srepid));
    }

    /**
     * Lines of voided documents are skipped, and with no line left the result is null, which the
     * assertNull checks rely on.
     */
    private static String line(String saleno, String itemid, String column) {
        return value("SELECT d." + column + " FROM komisid d JOIN komisi k ON k.komisino = d.komisino"
                + " WHERE d.reftrans = ? AND d.refno = ? AND NOT k.isvoid", saleno, itemid);
    }

    @BeforeEach
    void seedSales() {
        seed();
    }

    @Test
    void saleCommissionOfEachLinkedRuleAndPaidLine() {
        new KomisiBundleSale().process(filters(null));

        assertEquals("2", value("SELECT COUNT(*) FROM komisi WHERE komisiitype = 'KomisiSale-1.0'"));
        // Rule 1 takes 10% of I1's subtotal of 120, giving 12; rule 2 on I2's 180 gives 9 + 1000 =
        // 1009.
        assertEquals("12.0000", line("SA1", "I1", "komisiamt"));
        assertEquals("120.0000", line("SA1", "I1", "komisibaseamt"));
        assertEquals("1009.0000", line("SA1", "I2", "komisiamt"));
        assertEquals("Jual Item Satu", line("SA1", "I1", "komisidesc"));
        assertEquals("PCS", line("SA1", "I1", "unit"));
        assertEquals("5.0000", line("SA3", "I1", "komisiamt"));
        assertNull(line("SA1", "I3", "komisiamt"), "inactive rule");
        assertNull(line("SA4", "I1", "komisiamt"), "draft sale");
        assertNull(line("SA5", "I1", "komisiamt"), "sale before the period");
        // S1's one document holds three lines, numbered from 1: SA1's I1 and I2 lines and unpaid
        // SA2's zero line.
        assertEquals("1,2,3", value("SELECT string_agg(CAST(d.komisidno AS VARCHAR), ',' ORDER BY d.komisidno)"
                + " FROM komisid d JOIN komisi k ON k.komisino = d.komisino WHERE k.refno = 'S1'"));
    }

    @Test
    void unpaidSaleGivesZeroAndStaysOpenWhileGeneratedSalesAreSkipped() {
        new KomisiBundleSale().process(filters(null));
        // Only 50 of SA2's 100 is paid, so its line earns 0 and its process row stays not
        // generated.
        assertEquals("0.0000", line("SA2", "I1", "komisiamt"));
        assertEquals("false Belum Lunas", value("SELECT isgenerated || ' ' || dnote FROM komisiprocessd WHERE reftype = 'SA2'"));

        // The second run skips the generated SA1 and SA3 but takes the still open SA2 again, so S2
        // gets no new document.
        new KomisiBundleSale().process(filters(null));
        assertEquals("1", value("SELECT COUNT(*) FROM komisid WHERE reftrans = 'SA1' AND refno = 'I1'"));
        assertEquals("2", value("SELECT COUNT(*) FROM komisid WHERE reftrans = 'SA2'"));
        assertEquals("1", value("SELECT COUNT(*) FROM komisi WHERE refno = 'S2'"), "a run without lines saves no document");
    }

    @Test
    void oneRepOnly() {
        new KomisiBundleSale().process(filters("S2"));
        assertEquals("S2", value("SELECT string_agg(refno, ',') FROM komisi"));
    }

    @Test
    void returnCommissionIsNegative() {
        row("sret", "R1", DAY, "IDR", false);
        row("sretd", "R1", 1, "SA1", 1, "I1", 1, 3, 60);
        row("sretd", "R1", 2, "SA1", 2, "I2", 1, 1, 180);
        row("sret", "R2", DAY, "IDR", false);
        row("sretd", "R2", 1, "SA2", 1, "I1", 1, 1, 100);

        new KomisiBundleSaleRetur().process(filters(null));

        // Return lines are negated: 10% of 60 gives -6, and 5% of 180 plus 1000 gives -1009; R2,
        // returned against unpaid SA2, gives 0.
        assertEquals(new BigDecimal("-6"), amount("SELECT komisiamt FROM komisid WHERE reftrans = 'R1' AND refno = 'I1'"));
        assertEquals(new BigDecimal("-1009"), amount("SELECT komisiamt FROM komisid WHERE reftrans = 'R1' AND refno = 'I2'"));
        assertEquals("Retur Item Satu", value("SELECT komisidesc FROM komisid WHERE reftrans = 'R1' AND refno = 'I1'"));
        assertEquals(BigDecimal.ZERO, amount("SELECT komisiamt FROM komisid WHERE reftrans = 'R2'"));
        assertEquals("KomisiSaleRetur-1.0", value("SELECT DISTINCT komisiitype FROM komisi"));

        // A second run adds no further R1 line.
        new KomisiBundleSaleRetur().process(filters(null));
        assertEquals("2", value("SELECT COUNT(*) FROM komisid WHERE reftrans = 'R1'"));
    }
}
