// Stand-in for the host's picker of items; the description is the item's name.
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;
import com.galdenix.lib.dx.BDM;

public class PikItem extends JBPicker {

    private JBDialog dialog;

    public JBDialog getDefaultDialog() {
        if (dialog == null) {
            dialog = new JBDialog("Item", "SELECT itemid AS \"Kode\", itemdesc AS \"Nama\" FROM item ORDER BY itemid");
        }
        return dialog;
    }

    protected String getDescription(String id) {
        return BDM.getDefault().getValue("SELECT itemdesc FROM item WHERE itemid = ?", id);
    }
}
