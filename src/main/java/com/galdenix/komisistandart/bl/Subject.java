/*
 * Holds a fixed two-row list of subject types, SREP and EMP, each with a display text. The SREP
 * text is read from the database and EMP is a literal. getInstance builds one shared copy and
 * registers it with InstanceMgr. When InstanceMgr calls doUpdate, the reference is dropped so the
 * next getInstance rebuilds the rows and reads the label again.
 */
package com.galdenix.komisistandart.bl;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BSimpleData;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

public class Subject extends BSimpleData implements InstanceObserver {

    private static Subject subject = null;
    private QueryDataSet qds = new QueryDataSet();

    public Subject() {
        super("subject", "subject");
        initBTable();
    }

    public static synchronized Subject getInstance() {
        if (Subject.subject == null) {
            Subject.subject = new Subject();
            InstanceMgr.getInstance().addObserver(Subject.subject);
        }
        return Subject.subject;
    }

    private void initBTable() {
        Column[] cols = new Column[]{
            new Column("subject", "subject", Variant.STRING),
            new Column("desc", "desc", Variant.STRING)
        };
        createDataSet(cols);
        dataset.open();
        // One DataRow is filled and added twice: column 0 holds the subject code and column 1
        // holds its description.
        DataRow row = new DataRow(dataset);
        row.setString(0, "SREP");
        row.setString(1, this.getSRepLabel());
        dataset.addRow(row);

        row.setString(0, "EMP");
        row.setString(1, "Pegawai");
        dataset.addRow(row);
    }

    public void doUpdate() {
        // Only clears the shared reference; objects that already hold the old instance keep using
        // it.
        Subject.subject = null;
    }

    private String getSRepLabel() {
        // Reads objname from the obj row with this fixed objid and returns it from the first row
        // after open.
        StringBuffer query = new StringBuffer("SELECT objname FROM obj WHERE " + " objid ='180102'");

        if (this.qds.isOpen()) {
            this.qds.close();
        }

        this.qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
        this.qds.open();

        return this.qds.getString("objname");
    }
}
