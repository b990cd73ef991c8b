package com.galdenix.komisistandart.ui;

/**
 * Report of the sales reps' commission by item: one row per rep and item over the same documents
 * as the detail report, with the sums of qty, base amount and commission.
 */
public class FrmRptItemKomisiSrep extends FrmRptDetailKomisiSrep {

    @Override
    protected String getReportTitle() {
        return "Laporan Item Komisi Sales";
    }

    @Override
    protected String getQuery() {
        return "SELECT k.refno AS \"Kode Sales\", s.srepname AS \"Nama Sales\", d.refno AS \"Kode Item\","
                + " SUM(d.qty) AS \"Qty\", SUM(d.komisibaseamt) AS \"Dasar Komisi\", SUM(d.komisiamt) AS \"Komisi\""
                + FROM_KOMISI + " GROUP BY k.refno, s.srepname, d.refno ORDER BY k.refno, d.refno";
    }
}
