// Stand-in for the host's table renderer that shows a rule id as the rule's name.
package com.galdenix.bee.komisi.base.ui.util;

import com.galdenix.bee.komisi.base.bl.KomisiRuleList;

import javax.swing.table.DefaultTableCellRenderer;

public class KomisiRuleRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : KomisiRuleList.getInstance().getRuleName(value.toString()));
    }
}
