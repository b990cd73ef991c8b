// Stand-in for the host's list of commission rules; a rule's key is its ruleid as text.
package com.galdenix.bee.komisi.base.bl;

import com.galdenix.lib.dx.BDM;

public class KomisiRuleList {

    private static final KomisiRuleList instance = new KomisiRuleList();

    public static KomisiRuleList getInstance() { return instance; }

    public String getRuleName(String key) {
        return BDM.getDefault().getValue("SELECT rulename FROM komisirule WHERE CAST(ruleid AS VARCHAR) = ?", key);
    }

    public Long getRuleID(String key) {
        String id = BDM.getDefault().getValue("SELECT ruleid FROM komisirule WHERE CAST(ruleid AS VARCHAR) = ?", key);
        return id == null ? null : Long.valueOf(id);
    }
}
