/*
 * A picker for commission rules: choosing opens the shared DlgKomisiRule dialog, and
 * getDescription turns a rule id into its name through KomisiRuleList.
 */
package com.galdenix.komisistandart.swing;

import com.galdenix.bee.komisi.base.bl.KomisiRuleList;
import com.galdenix.bee.komisi.base.ui.DlgKomisiRule;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;

import java.awt.Dimension;

public class pikKomisiRule extends JBPicker {

    public pikKomisiRule() {
        // Uses the same 180x19 preferred size as PikSubject.
        this.setPreferredSize(new Dimension(180, 19));

    }

    @Override
    public JBDialog getDefaultDialog() {
        return DlgKomisiRule.getInstance();
    }

    @Override
    protected String getDescription(String id) {
        return KomisiRuleList.getInstance().getRuleName(id);
    }
}
