/*
 * Checks the detail and per-item commission reports for sales reps after one sale run over the
 * seeded sales, plus a voided S2 document.
 */
package com.galdenix.komisistandart.ui;

import static com.galdenix.komisistandart.TestDb.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.komisistandart.Bundle.KomisiBundleSale;
import com.galdenix.komisistandart.swing.PikSubject;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.borland.dx.dataset.DataSet;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FrmRptKomisiSrepTest {

    @BeforeEach
    void runCommissions() {
        seed();
        // A fourth SA1 line of I1 worth 30 earns 3 under rule 1.
        line("SA1", 4, "I1", "Item Satu", 1, 1, 30);
        new KomisiBundleSale().process(List.of(new BKomisiFilter(DAY, DAY), new BKomisiFilter("srepid", null)));
        // The voided VOID1 document for S2 must stay out of both reports.
        row("komisi", "VOID1", DAY, null, "SREP", "S2", "KomisiSale-1.0", true);
        row("komisid", "VOID1", 1, "ITEM", "I1", "10%", 50, 5, "PCS", 1L, 1, "ITEM", "SA3", "Jual Item Satu");
    }

    /** The rows in text order: lines of one item come in the order the run met them. */
    private static String sorted(DataSet ds, String... columns) {
        // Splitting drops the empty piece after the last ';', so sorting and then appending one
        // ';' gives back the form that rows returns.
        String[] rows = rows(ds, columns).split(";");
        Arrays.sort(rows);
        return String.join(";", rows) + ";";
    }

    @Test
    void detailListsEachLineOfTheRepsNotVoid() {
        FrmRptDetailKomisiSrep frm = new FrmRptDetailKomisiSrep();
        assertEquals("S1 Sales Satu I1 1 PCS 0 10% 0 ;S1 Sales Satu I1 1 PCS 30 10% 3 ;S1 Sales Satu I1 6 PCS 120 10% 12 ;"
                + "S1 Sales Satu I2 1 BOX 180 5%+1000 1009 ;S2 Sales Dua I1 1 PCS 50 10% 5 ;",
                sorted(frm.qds, "Kode Sales", "Nama Sales", "Kode Item", "Qty", "Satuan", "Dasar Komisi", "Rumus", "Komisi"));

        ((PikSubject) field(frm, "pikSubject1")).setKeyValue("S2");
        frm.doRefresh();
        assertEquals("S2 Jual Item Satu 5 ;", rows(frm.qds, "Kode Sales", "Keterangan", "Komisi"));
    }

    @Test
    void itemSumsEachRepAndItem() {
        FrmRptItemKomisiSrep frm = new FrmRptItemKomisiSrep();
        // S1's I1 sums qty 6 + 1 + 1 = 8, base 120 + 30 + 0 = 150 and commission 12 + 3 + 0 = 15;
        // S2 shows only its live 5.
        assertEquals("S1 I1 8 150 15 ;S1 I2 1 180 1009 ;S2 I1 1 50 5 ;",
                rows(frm.qds, "Kode Sales", "Kode Item", "Qty", "Dasar Komisi", "Komisi"));
    }
}
