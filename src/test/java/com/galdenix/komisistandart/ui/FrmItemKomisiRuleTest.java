/*
 * Checks the form that links items to commission rules. dsv lists the items, and itemkomisiRule
 * shows the rules of the item at dsv's cursor; dsvG lists items with a pilih check that the group
 * buttons act on. Setup removes I1's link, so I1 starts with no rule. Changes reach itemkomisirule
 * only through doSave, and RULES reads the saved links back as item=rule pairs in item order.
 */
package com.galdenix.komisistandart.ui;

import static com.galdenix.komisistandart.TestDb.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.bee.ui.myswing.PikItGrp;
import com.galdenix.komisistandart.swing.JcboKomisiRule;
import com.galdenix.komisistandart.swing.pikKomisiRule;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBdbTextField;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FrmItemKomisiRuleTest {

    private static final String RULES = "SELECT string_agg(itemid || '=' || komisiruleid, ',' ORDER BY itemid) FROM itemkomisirule";
    private FrmItemKomisiRule frm;

    @BeforeEach
    void openForm() {
        seed();
        execute("DELETE FROM itemkomisirule WHERE itemid = ?", "I1");
        frm = new FrmItemKomisiRule();
        frm.doNew();
        frm.doRefresh();
    }

    private void click(String button) {
        ((JButton) field(frm, button)).doClick();
    }

    @Test
    void addRuleForOneItemAndSave() {
        assertEquals(3, frm.dsv.getRowCount());
        goTo(frm.dsv, "itemid", "I2");
        assertEquals("Subtotal", frm.itemkomisiRule.getDataSet().getString("rulename"));
        // I1 lost its rule in setup, so its filtered rule list is empty.
        goTo(frm.dsv, "itemid", "I1");
        assertEquals(0, frm.itemkomisiRule.getDataSet().getRowCount());

        // Two clicks of jButton1 still end in a single saved I1 link, set to rule 1 by the combo's
        // first entry.
        click("jButton1");
        click("jButton1");
        ((JcboKomisiRule) field(frm, "jcboKomisiRule1")).setSelectedIndex(0);
        assertEquals("Per Unit", ((JBdbTextField) field(frm, "jBdbTextField1")).getText());
        frm.doSave();

        assertEquals("I1=1,I2=2,I3=3", value(RULES));
    }

    @Test
    void groupReplacesAndRemovesRulesOfCheckedItems() {
        ((PikItGrp) field(frm, "pikItGrp1")).setKeyValue("G1");
        // Only I1 belongs to G1; clearing the picker lists all three items again.
        frm.doRefresh();
        assertEquals(1, frm.dsvG.getRowCount(), "the group lists its items only");
        ((PikItGrp) field(frm, "pikItGrp1")).setKeyValue(null);
        frm.doRefresh();
        goTo(frm.dsvG, "itemid", "I3");
        frm.dsvG.setBoolean("pilih", false);
        ((pikKomisiRule) field(frm, "pikKomisiRule1")).setKeyValue("1");
        // jButton3 gives each checked item the picked rule in place of its own: I1 and I2 get rule
        // 1, while unchecked I3 keeps rule 3.
        click("jButton3");
        frm.doSave();
        assertEquals("I1=1,I2=1,I3=3", value(RULES));

        frm.doNew();
        frm.doRefresh();
        goTo(frm.dsvG, "itemid", "I1");
        frm.dsvG.setBoolean("pilih", false);
        // jButton4 drops the rules of the checked items, so only unchecked I1 keeps its link.
        click("jButton4");
        frm.doSave();
        assertEquals("I1=1", value(RULES));
    }

    @Test
    void newAndCancelLeaveSavedRulesAlone() {
        frm.doNew();
        frm.doSave();
        assertEquals(0, ((BdbState) field(frm, "state")).getState(), "New leaves no loaded rule row changed");
        assertEquals("I2=2,I3=3", value(RULES));

        frm.doNew();
        frm.doRefresh();
        goTo(frm.dsvG, "itemid", "I2");
        frm.dsvG.setBoolean("pilih", false);
        click("jButton4");
        // doCancel undoes the removal of I3's rule; I2 was unchecked and I1 had no rule.
        frm.doCancel();
        goTo(frm.dsv, "itemid", "I3");
        assertEquals("Mati", frm.itemkomisiRule.getDataSet().getString("rulename"), "Cancel brings the removed rule back");
    }

    @Test
    void filterBearsARowWithoutItemAndRemoveTakesEveryRowOfTheItem() {
        DataSet rules = frm.itemkomisiRule.getDataSet();
        goTo(frm.dsv, "itemid", "I3");
        rules.addRow(new DataRow(rules));
        // The row filter keeps only the rows of the item at the cursor, so the new row without an
        // item is not counted.
        assertEquals(1, rules.getRowCount(), "a row without item stays out of I3's rules");

        frm.doRefresh();
        goTo(frm.dsv, "itemid", "I3");
        DataRow second = new DataRow(rules);
        second.setString("itemid", "I3");
        second.setLong("komisiruleid", 1);
        rules.addRow(second);
        goTo(frm.dsvG, "itemid", "I1");
        frm.dsvG.setBoolean("pilih", false);
        goTo(frm.dsvG, "itemid", "I2");
        frm.dsvG.setBoolean("pilih", false);
        // With only I3 checked, both of its rows go: the saved one and the one just added.
        click("jButton4");
        frm.doSave();
        assertEquals("I2=2", value(RULES));
    }
}
