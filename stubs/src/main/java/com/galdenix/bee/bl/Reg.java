// Stand-in for the host's settings, kept in the reg table as text.
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class Reg {

    private static final Reg instance = new Reg();

    public static Reg getInstance() { return instance; }

    /** False only where the setting holds false. */
    public boolean getValueBooleanDefaultTrue(String key) {
        String value = BDM.getDefault().getValue("SELECT regvalue FROM reg WHERE regkey = ?", key);
        return value == null || !value.trim().equalsIgnoreCase("false");
    }
}
