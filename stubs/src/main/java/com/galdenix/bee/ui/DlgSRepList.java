// Stand-in for the host's list dialog of sales reps.
package com.galdenix.bee.ui;

import com.galdenix.lib.dbswing.JBDialog;

public class DlgSRepList extends JBDialog {

    private static DlgSRepList instance;

    private DlgSRepList() {
        super("Sales", "SELECT srepid AS \"Kode\", srepname AS \"Nama\" FROM srep ORDER BY srepid");
    }

    public static synchronized DlgSRepList getInstance() {
        if (instance == null) {
            instance = new DlgSRepList();
        }
        return instance;
    }
}
