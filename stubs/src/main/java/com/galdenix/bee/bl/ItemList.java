// Stand-in for the host's item list.
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class ItemList {

    private static final ItemList instance = new ItemList();

    public static ItemList getInstance() { return instance; }

    public String getUnit1(String itemId) {
        return BDM.getDefault().getValue("SELECT unit1 FROM item WHERE itemid = ?", itemId);
    }
}
