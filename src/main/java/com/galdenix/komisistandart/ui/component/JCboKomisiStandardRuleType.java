/*
 * Combo box listing rule types from the KomisiStandardRuleType data set, keyed by ruletype and
 * showing ruletypedesc.
 */
package com.galdenix.komisistandart.ui.component;

import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.komisistandart.bl.KomisiStandardRuleType;

public class JCboKomisiStandardRuleType extends BCboComboBox {
    public JCboKomisiStandardRuleType(){
        // Data is bound only when the bcon.date system property is set; otherwise the box is built
        // with no list data.
        boolean loadData = System.getProperty("bcon.date")!=null;
        if(loadData){
            setListDataSet(KomisiStandardRuleType.getInstance().getDataSet());
            setListKeyName("ruletype");
            setListDisplayName("ruletypedesc");
        }
    }
}
