// Stand-in for the host's commission document: a komisi master row and its komisid detail rows.
package com.galdenix.bee.komisi.base.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.borland.dx.dataset.DataSet;

public class KomisiTrans {

    private final BTable master, detail;

    public KomisiTrans() {
        this("komisi", "komisino", "komisid", "komisino,komisidno");
    }

    /** Opens master and detail empty, with the columns of their tables. */
    protected KomisiTrans(String masterTable, String masterKey, String detailTable, String detailKey) {
        master = new BTable(BDM.getDefault(), masterTable, masterKey);
        detail = new BTable(BDM.getDefault(), detailTable, detailKey);
        master.Load("1=0");
        detail.Load("1=0");
    }

    public DataSet getDataSetMaster() { return master.getDataSet(); }

    public DataSet getDataSetDetail() { return detail.getDataSet(); }

    public void saveChanges() {
        master.saveChanges();
        detail.saveChanges();
    }
}
