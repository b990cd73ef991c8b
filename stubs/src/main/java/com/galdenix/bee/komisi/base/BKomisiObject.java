// Stand-in for the host's commission object: the document lines a commission is computed on.
package com.galdenix.bee.komisi.base;

import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.borland.dx.dataset.DataSet;

import java.math.BigDecimal;
import java.util.List;

public interface BKomisiObject {
    DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters);
    boolean isRuleAccepted(BKomisiRule komisiRule);
    BigDecimal getBaseAmount();
    String getRefNo();
    String getReffProcess();
    short getReffNoProcess();
    BigDecimal getItemPrice();
    BigDecimal getQty();
    String getKomisiDesc();
    String getUnit();
    String getNote();
}
