// Stand-in for the host's commission subject: who earns commissions (one row of getList each).
package com.galdenix.bee.komisi.base;

import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.borland.dx.dataset.DataSet;

import java.util.List;

public interface BKomisiSubject {
    void createList(List<BKomisiFilter> filters);
    DataSet getList();
    void setProcessed(DataSet dataSet, boolean processed);
    /** The table that links a subject to its rules. */
    String getJoinTable();
    /** The rule column of the join table. */
    String getJoinColumn();
    /** The subject column of the join table and of the documents. */
    String getSubjectColumn();
    String getSubjectValue();
    String getSubjectName();
    String getKomisiRefType();
    String getKomisiRefNo();
}
