// Stand-in for the host's sales-rep list.
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class SRepList {

    private static final SRepList instance = new SRepList();

    public static SRepList getInstance() { return instance; }

    public String getSRepName(String srepId) {
        return BDM.getDefault().getValue("SELECT srepname FROM srep WHERE srepid = ?", srepId);
    }
}
