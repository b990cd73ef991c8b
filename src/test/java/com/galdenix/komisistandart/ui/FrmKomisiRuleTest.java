/*
 * Edits commission rules through the form's komisiRule data set and checks what doSave writes to
 * komisirule and how the table shows a rule's type.
 */
package com.galdenix.komisistandart.ui;

import static com.galdenix.komisistandart.TestDb.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.lib.dbswing.JBdbTable;
import com.borland.dx.dataset.DataSet;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class FrmKomisiRuleTest {

    @Test
    void addTwoRulesChangeOneAndReopen() {
        clear();
        FrmKomisiRule frm = new FrmKomisiRule();
        DataSet ds = frm.komisiRule.getDataSet();
        frm.doNew();
        ds.setString("rulename", "Satu");
        ds.setString("ruleexp", "10%");
        frm.doSave();
        frm.doNew();
        ds.setString("rulename", "Dua");
        ds.setString("ruleexp", "5%");
        ds.setString("rulereq", "ITEM");
        // Both the already saved row and the new one are changed before a single doSave stores
        // them together.
        goTo(ds, "rulename", "Satu");
        ds.setString("ruleexp", "2%+500");
        frm.doSave();

        FrmKomisiRule reopened = new FrmKomisiRule();
        assertEquals(2, reopened.komisiRule.getDataSet().getRowCount());
        // Rules get ids 1 and 2 in order of entry; ruletype ITEM and active true come by default,
        // since neither rule set them.
        assertEquals("1 Satu 2%+500 ITEM true,2 Dua 5% ITEM true", value("SELECT string_agg(ruleid || ' ' || rulename || ' '"
                + " || ruleexp || ' ' || ruletype || ' ' || active, ',' ORDER BY ruleid) FROM komisirule"));
        JBdbTable table = field(reopened, "jBdbTable1");
        int column = table.getColumnModel().getColumnIndex("Tipe");
        // The Tipe column renders ITEM as Komisi per Item.
        assertEquals("Komisi per Item", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, column), 0, column)).getText());
    }

    @Test
    void refusedSaveKeepsTheRowsToCorrect() {
        clear();
        FrmKomisiRule frm = new FrmKomisiRule();
        DataSet ds = frm.komisiRule.getDataSet();
        frm.doNew();
        ds.setString("ruletype", "NONE");
        // A rule of type NONE is refused, but its row stays in the data set for correction, so the
        // next save stores it.
        frm.doSave();
        assertEquals("0", value("SELECT COUNT(*) FROM komisirule"));

        ds.setString("ruletype", "ITEM");
        frm.doSave();
        assertEquals("1", value("SELECT COUNT(*) FROM komisirule"));
    }
}
