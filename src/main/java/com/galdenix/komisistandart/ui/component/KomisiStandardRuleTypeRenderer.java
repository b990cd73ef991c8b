/*
 * Table cell renderer that shows a rule type's description instead of its code, found by the
 * value's string form, with null rendered as empty text.
 */
package com.galdenix.komisistandart.ui.component;

import com.galdenix.komisistandart.bl.KomisiStandardRuleType;

import javax.swing.table.DefaultTableCellRenderer;

public class KomisiStandardRuleTypeRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText(
                value==null? "":KomisiStandardRuleType.getInstance().getRuleTypeDesc(value.toString())
        );
    }
    
}
