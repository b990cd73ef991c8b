// Stand-in for the host's picker of item groups.
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;
import com.galdenix.lib.dx.BDM;

public class PikItGrp extends JBPicker {

    private JBDialog dialog;

    public JBDialog getDefaultDialog() {
        if (dialog == null) {
            dialog = new JBDialog("Grup Item", "SELECT itgrpid AS \"Kode\", itgrpname AS \"Nama\" FROM itgrp ORDER BY itgrpid");
        }
        return dialog;
    }

    protected String getDescription(String id) {
        return BDM.getDefault().getValue("SELECT itgrpname FROM itgrp WHERE itgrpid = ?", id);
    }
}
