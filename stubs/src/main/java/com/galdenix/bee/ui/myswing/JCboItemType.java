// Stand-in for the host's combo of item types: the types in the item table, and an empty choice for all.
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBLdbComboBox;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

public class JCboItemType extends JBLdbComboBox {

    public JCboItemType() {
        QueryDataSet types = new QueryDataSet();
        types.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), "SELECT CAST(NULL AS VARCHAR) AS itemtype, CAST(NULL AS VARCHAR) AS label"
                + " UNION SELECT DISTINCT itemtype, itemtype FROM item WHERE itemtype IS NOT NULL ORDER BY 1 NULLS FIRST"));
        types.open();
        setListDataSet(types);
        setListKeyName("itemtype");
        setListDisplayName("label");
    }
}
