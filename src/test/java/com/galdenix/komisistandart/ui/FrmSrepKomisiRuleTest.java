/*
 * Edits the rules a sales rep earns by through FrmSrepKomisiRule and checks that the sale bundle
 * follows the saved links.
 */
package com.galdenix.komisistandart.ui;

import static com.galdenix.komisistandart.TestDb.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.komisistandart.Bundle.KomisiBundleSale;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.lib.dbswing.JBToolbar;
import com.borland.dx.dataset.DataSet;

import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class FrmSrepKomisiRuleTest {

    @Test
    void repEarnsOnlyByTheRuleLeft() {
        seed();
        // With every rep link removed, only what the form saves decides what each rep earns.
        execute("DELETE FROM srepkomisirule");
        FrmSrepKomisiRule frm = new FrmSrepKomisiRule();
        DataSet rules = frm.srepKomisiRule.getDataSet();
        frm.doEdit("S1");
        // Each click of jButton1 adds a row that is saved under S1, and setLong fills in its rule.
        JButton tambah = field(frm, "jButton1");
        tambah.doClick();
        rules.setLong("komisiruleid", 1);
        tambah.doClick();
        rules.setLong("komisiruleid", 2);
        frm.doSave();
        assertEquals("S1 1,S1 2", value("SELECT string_agg(srepid || ' ' || komisiruleid, ',' ORDER BY komisiruleid) FROM srepkomisirule"));

        frm.doEdit();
        goTo(rules, "komisiruleid", "1");
        JBToolbar toolbar = field(frm, "jBToolbar1");
        ((JButton) toolbar.getComponent(5)).doClick();
        // The toolbar's sixth component removed the row at the cursor, rule 1, so only rule 2 is
        // saved.
        frm.doSave();
        assertEquals("S1 2", value("SELECT string_agg(srepid || ' ' || komisiruleid, ',') FROM srepkomisirule"));

        frm.doEdit("S2");
        assertEquals(0, rules.getRowCount(), "the rules of the rep at the cursor");
        new KomisiBundleSale().process(List.of(new BKomisiFilter(DAY, DAY), new BKomisiFilter("srepid", null)));
        // S1 now earns only by rule 2, so SA1's I2 line of 1009 is the only line, and S2, with no
        // rule, gets no document.
        assertEquals("S1 2 1009.0000", value("SELECT string_agg(k.refno || ' ' || d.ruleid || ' ' || d.komisiamt, ',')"
                + " FROM komisi k JOIN komisid d ON d.komisino = k.komisino"));
    }

    @Test
    void cancelDropsAnAddedRule() {
        seed();
        FrmSrepKomisiRule frm = new FrmSrepKomisiRule();
        frm.doEdit("S2");
        ((JButton) field(frm, "jButton1")).doClick();
        frm.srepKomisiRule.getDataSet().setLong("komisiruleid", 2);
        // doCancel drops the unsaved rule 2 row, so saving S2 again keeps only its seeded rule.
        frm.doCancel();
        frm.doEdit("S2");
        frm.doSave();
        assertEquals("1", value("SELECT string_agg(CAST(komisiruleid AS VARCHAR), ',') FROM srepkomisirule WHERE srepid = 'S2'"));
    }
}
