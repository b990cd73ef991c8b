/*
 * Drives the commission browse form. doNew runs both bundles for the period, and qds lists one row
 * per document with its rep, type, total and void flag. The subject picker and the combo narrow or
 * widen that list on doRefresh.
 */
package com.galdenix.komisistandart.ui;

import static com.galdenix.komisistandart.TestDb.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.komisistandart.swing.JCboSubject;
import com.galdenix.komisistandart.swing.PikSubject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FrmBrowseKomisiTest {

    private FrmBrowseKomisi frm;

    @BeforeEach
    void openForm() {
        seed();
        row("sret", "R1", DAY, "IDR", false);
        row("sretd", "R1", 1, "SA1", 1, "I1", 1, 3, 60);
        frm = new FrmBrowseKomisi();
    }

    private String listed() {
        return rows(frm.qds, "refno", "komisiitype", "total", "isvoid");
    }

    @Test
    void newRunsBothBundlesOnceForThePeriod() {
        assertEquals("", listed());
        frm.doNew();
        // S1's sale total of 1021 is 12 + 1009 + 0 for unpaid SA2, S2's total is 5, and R1's
        // return of 60 gives -6.
        assertEquals("S1 KomisiSale-1.0 1021 false ;S2 KomisiSale-1.0 5 false ;S1 KomisiSaleRetur-1.0 -6 false ;", listed());

        execute("UPDATE sale SET paidamt = total");
        // Once SA2 is paid, it is the only sale taken again: 10% of its 100 adds a document of 10.
        frm.doNew();
        assertEquals("S1 KomisiSale-1.0 1021 false ;S2 KomisiSale-1.0 5 false ;S1 KomisiSaleRetur-1.0 -6 false ;S1 KomisiSale-1.0 10 false ;", listed(),
                "only the sale paid since the first run");
    }

    @Test
    void listFollowsSubjectAndVoidMarksTheChosenOne() {
        frm.doNew();
        ((PikSubject) field(frm, "pikSubject1")).setKeyValue("S2");
        frm.doRefresh();
        assertEquals("S2 KomisiSale-1.0 5 false ;", listed());
        frm.doVoid();
        assertEquals("S2 KomisiSale-1.0 5 true ;", listed());

        ((JCboSubject) field(frm, "jCboSubject1")).setSelectedIndex(1);
        frm.doRefresh();
        assertEquals(3, frm.qds.getRowCount(), "choosing EMP clears the picked rep");
    }
}
