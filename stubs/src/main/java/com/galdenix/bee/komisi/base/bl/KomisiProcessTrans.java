// Stand-in for the host's commission process record: a komisiprocess row and its komisiprocessd rows.
package com.galdenix.bee.komisi.base.bl;

public class KomisiProcessTrans extends KomisiTrans {

    public KomisiProcessTrans() {
        super("komisiprocess", "procsid", "komisiprocessd", "procsid,procsidno");
    }
}
