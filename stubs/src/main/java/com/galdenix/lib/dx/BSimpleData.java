// Stand-in for the host library's BSimpleData: a data set whose rows are kept in memory only.
package com.galdenix.lib.dx;

public class BSimpleData extends BTable {

    public BSimpleData(String name, String key) {
        super(null, name, key);
    }
}
