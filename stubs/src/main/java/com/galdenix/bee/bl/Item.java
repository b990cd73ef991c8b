// Stand-in for the host's item table.
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;

public class Item extends BTable {

    public Item() {
        super(BDM.getDefault(), "item", "itemid");
    }
}
