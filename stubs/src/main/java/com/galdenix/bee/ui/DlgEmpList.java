// Stand-in for the host's list dialog of employees.
package com.galdenix.bee.ui;

import com.galdenix.lib.dbswing.JBDialog;

public class DlgEmpList extends JBDialog {

    private static DlgEmpList instance;

    private DlgEmpList() {
        super("Pegawai", "SELECT empid AS \"Kode\", empname AS \"Nama\" FROM emp ORDER BY empid");
    }

    public static synchronized DlgEmpList getInstance() {
        if (instance == null) {
            instance = new DlgEmpList();
        }
        return instance;
    }
}
