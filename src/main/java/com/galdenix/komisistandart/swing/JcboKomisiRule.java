/*
 * A combo box of commission rules, keyed on ruleid and showing rulename. Each instance loads its
 * own KomisiRule in its constructor.
 */
package com.galdenix.komisistandart.swing;

import com.galdenix.bee.komisi.base.bl.KomisiRule;
import com.galdenix.lib.dbswing.JBLdbComboBox;

import java.awt.Color;

import org.openide.util.Exceptions;

public class JcboKomisiRule extends  JBLdbComboBox {
    KomisiRule komisiRule = new KomisiRule();
    public JcboKomisiRule() {
        this.setBackground(Color.WHITE);
        // If Load throws, the stack trace is printed and the list dataset and column names are
        // never set, so the box has nothing to list.
        try {
            komisiRule.Load();
            this.setListDataSet(komisiRule.getDataSet());
            this.setListKeyName("ruleid");
            this.setListDisplayName("rulename");
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }

    }

}
