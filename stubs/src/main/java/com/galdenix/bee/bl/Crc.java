// Stand-in for the host's currency list.
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class Crc {

    private static final Crc instance = new Crc();

    public static Crc getInstance() { return instance; }

    public String getCrcID_Default() {
        return BDM.getDefault().getValue("SELECT crcid FROM crc WHERE isdefault ORDER BY crcid");
    }
}
