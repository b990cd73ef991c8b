/*
 * Builds the list of sales reps (table srep) that commission rules can apply to, and answers
 * questions about the rep on the current row. createList runs the query into one QueryDataSet that
 * is kept for the object's life. getList hands out that same dataset, and the subject getters read
 * its current row, so createList must run before any of them. getJoinTable, getJoinColumn and
 * getKomisiRefType return the fixed names that tie an srep row to rules in srepkomisirule.
 */
package com.galdenix.komisistandart.Subject;

import com.galdenix.bee.komisi.base.BKomisiSubject;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KomisiSubject implements BKomisiSubject{
    private static Logger logger = LoggerFactory.getLogger(KomisiSubject.class);
    private QueryDataSet qds = new QueryDataSet();
    private static KomisiSubject singleton= null;

    /**
     * Only filters.get(1) is read, so the list needs at least two entries or get(1) throws. A null
     * value adds no WHERE clause and lists every rep. The value is passed through
     * BHelp.QuoteSingle before it is joined to the column name.
     */
    public void createList(List<BKomisiFilter> filters) {
        StringBuffer sql = new StringBuffer("SELECT srepid, srepname, false AS processed FROM srep ");

        StringBuffer filter = new StringBuffer();
        if (filters.get(1).getValue() != null)
            JBSQL.ANDFilter(filter, filters.get(1).getColumnName() + "=" + BHelp.QuoteSingle(filters.get(1).getValue()));        
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, " srepid, srepname");

        // Closing and re-querying the same qds object means callers that already hold it from
        // getList see the new rows.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setMetaDataUpdate(0);
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        // Marks srepid as the row identifier of the result.
        qds.setRowId("srepid",true);

        //~~--setting dataset====
        Column srepIdColumn = qds.getColumn("srepid");
        // All three columns are read-only to the user, including processed, so the flag changes
        // only through setProcessed.
        srepIdColumn.setEditable(false);
        srepIdColumn.setCaption("Kode");
        srepIdColumn.setWidth(9);
        
        Column srepNameColumn = qds.getColumn("srepname");
        srepNameColumn.setCaption("Nama");
        srepNameColumn.setWidth(16);
        srepNameColumn.setEditable(false);

        Column processedColumn = qds.getColumn("processed");
        processedColumn.setCaption("Proses");
        processedColumn.setWidth(6);
        processedColumn.setEditable(false);

    }

    public DataSet getList() {
        return qds;
    }

    /**
     * Writes to whatever dataset and row the caller passes in, not to qds.
     */
    public void setProcessed(DataSet dataSet, boolean processed) {
        dataSet.setBoolean("processed", processed);
    }

    public String getJoinTable() {
        return "srepkomisirule";
    }

    @Override
    public String getJoinColumn() {
        return "komisiruleid";
    }

    @Override
    public String getSubjectColumn() {
        return "srepid";
    }

    /**
     * sesuaikan dengan subjec column
     */
    @Override
    public String getSubjectValue() {
        // Reads the current row of qds, so the result follows the cursor; getKomisiRefNo reads the
        // same column.
        return qds.getString(getSubjectColumn());
    }

    public String getSubjectName() {
        return qds.getString("srepname");
    }

    public String getKomisiRefType() {
        return "SREP";
    }

    public String getKomisiRefNo() {
       return qds.getString("srepid");
    }

}
