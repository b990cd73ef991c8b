// Stand-in for the host's commission rule: lists the rules and writes a commission line for an object's line.
package com.galdenix.bee.komisi.base;

import com.galdenix.bee.komisi.base.bl.KomisiProcessTrans;
import com.galdenix.bee.komisi.base.bl.KomisiTrans;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.borland.dx.dataset.DataSet;

import java.util.List;

public interface BKomisiRule {
    DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters);
    String getJoinTable();
    String getJoinColumn();
    String getRuleType();
    String getExpression();
    Long getRuleNo();
    String getRuleName();
    /** Adds a commission line; false where it is not generated. */
    boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject);
    void insertProcessD(KomisiProcessTrans komisiProcessTrans, BKomisiObject komisiObject, Boolean isGenerated);
    String getImplementation();
    String getCrc();
}
