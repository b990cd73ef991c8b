// Stand-in for the host's list dialog of commission rules; the selected id is the ruleid as text.
package com.galdenix.bee.komisi.base.ui;

import com.galdenix.lib.dbswing.JBDialog;

public class DlgKomisiRule extends JBDialog {

    private static DlgKomisiRule instance;

    private DlgKomisiRule() {
        super("Aturan Komisi", "SELECT ruleid AS \"Kode\", rulename AS \"Nama\" FROM komisirule ORDER BY ruleid");
    }

    public static synchronized DlgKomisiRule getInstance() {
        if (instance == null) {
            instance = new DlgKomisiRule();
        }
        return instance;
    }
}
