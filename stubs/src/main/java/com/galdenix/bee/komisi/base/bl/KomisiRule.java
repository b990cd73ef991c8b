// Stand-in for the host's commission rule table (komisirule).
package com.galdenix.bee.komisi.base.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;

public class KomisiRule extends BTable {

    public KomisiRule() {
        super(BDM.getDefault(), "komisirule", "ruleid");
    }
}
