/*
 * Describes the sale komisi rule and books its results. getList opens the active ITEM rules in the
 * shared qds, and the per-row getters read whichever rule row the caller is on while it asks
 * KomisiObjectSale for matching lines. calcValue writes one positive komisi detail row for the
 * object's current line. insertProcessD then logs that line in the process detail, using
 * calcValue's result as the generated flag.
 */
package com.galdenix.komisistandart.Rule;

import com.galdenix.bee.bl.Crc;
import com.galdenix.bee.komisi.base.BKomisiObject;
import com.galdenix.bee.komisi.base.BKomisiRule;
import com.galdenix.bee.komisi.base.BKomisiSubject;
import com.galdenix.bee.komisi.base.bl.KomisiProcessTrans;
import com.galdenix.bee.komisi.base.bl.KomisiTrans;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KomisiRuleSale implements BKomisiRule {
    private static Logger logger = LoggerFactory.
            getLogger(KomisiRuleSale.class);

    /**
     * Moving or reopening this dataset changes what getExpression, getRuleNo and getImplementation
     * return.
     */
    private QueryDataSet qds = new QueryDataSet();

    /**
     * The subject and filters do not affect the query; every call lists the same active ITEM rules
     * in ruleid order.
     */
    public DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters) {
        StringBuffer sql = new StringBuffer(
                "SELECT r.ruleid, r.ruleexp, r.ruletype ,"+
                " r.rulereq FROM komisirule r ");
        StringBuffer filter = new StringBuffer();

        JBSQL.ANDFilter(filter, "r.active=TRUE");
        JBSQL.ANDFilter(filter, " r.ruletype=" + BHelp.QuoteSingle("ITEM"));

        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "r.ruleid");

        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().
                getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    @Override
    public String getJoinTable() {
        return "itemkomisirule";
    }

    @Override
    public String getJoinColumn() {
        return "itemid";
    }

    @Override
    public String getRuleType() {
        // KomisiObjectSale.isRuleAccepted checks this constant, not the ruletype column of the
        // current row.
        return "SALE";
    }

    public String getExpression() {
        return qds.getString("ruleexp");
    }

    /**
     * Inserts and fills one detail row of the KomisiTrans. komisidno is the new row count, so the
     * first row is 1. The result is true only when the master's komisino is non-empty and the line
     * supplied an amount.
     */
    public boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject) {
        boolean generated=true;
        DataSet dataSet = komisiTrans.getDataSetDetail();
        dataSet.insertRow(false);
        dataSet.setString("komisino",
                komisiTrans.getDataSetMaster().getString("komisino"));
        dataSet.setShort("komisidno",(short) dataSet.getRowCount());
        dataSet.setString("reftype","ITEM");
        dataSet.setString("refno",komisiObject.getRefNo());
        dataSet.setString("komisiexp",getExpression());

        BigDecimal itemAmount;

        // When rulereq is ITEM (in any case), the unit price drives both values. For a price of
        // 5.000 and qty 24, the base is 120.000 and komisiamt is EvalDiscExp(5.000, expression)
        // times 24. Otherwise the expression is applied once to the line subtotal.
        if ("ITEM".equalsIgnoreCase(getImplementation())) {
            itemAmount = komisiObject.getItemPrice();

            // A null price means the sale still has a balance. Zeros are stored and the line is
            // reported as not generated.
            if (itemAmount == null) {
                dataSet.setBigDecimal("komisibaseamt",BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt",BigDecimal.ZERO);
            } else {
                dataSet.setBigDecimal("komisibaseamt", itemAmount.multiply(komisiObject.getQty()));
                dataSet.setBigDecimal("komisiamt", BHelp.EvalDiscExp(itemAmount, getExpression()).multiply(komisiObject.getQty()));
            }
        } else {
            itemAmount = komisiObject.getBaseAmount();
            if (itemAmount == null) {
                dataSet.setBigDecimal("komisibaseamt",BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt",BigDecimal.ZERO);
            } else {
                dataSet.setBigDecimal("komisibaseamt", itemAmount);
                dataSet.setBigDecimal("komisiamt",BHelp.EvalDiscExp(itemAmount,getExpression()));
            }
        }
        dataSet.setString("unit",komisiObject.getUnit());
        dataSet.setLong("ruleid",getRuleNo());
        dataSet.setBigDecimal("qty", komisiObject.getQty());
        dataSet.setString("komisiimp",getImplementation());
        dataSet.setString("reftrans",komisiObject.getReffProcess());
        dataSet.setString("komisidesc",
                "Jual "+komisiObject.getKomisiDesc());

        // Without a komisino on the master, or without an amount, the line is returned as not
        // generated.
        if (!dataSet.getString("komisino").isEmpty() && dataSet.getString("komisino").length() > 0) {
            if (itemAmount==null) {
                generated=false;
            }
        }else{
            generated=false;
        }

        return generated;
    }

    @Override
    public Long getRuleNo() {
        return qds.getLong("ruleid");
    }

    @Override
    public String getRuleName() {
        return "KomisiSale-1.0";
    }

    /**
     * Adds a process-detail row numbered from 1. reftype holds the sale number, which the object's
     * exclusion subquery searches when isgenerated is true, and refno holds the sale line number.
     */
    public void insertProcessD(KomisiProcessTrans komisiProcessTrans, BKomisiObject komisiObject,Boolean isGenerated) {
        DataSet processDetail = komisiProcessTrans.getDataSetDetail();
        processDetail.insertRow(false);
        processDetail.setString("procsid",
                komisiProcessTrans.getDataSetMaster().getString("procsid"));
        processDetail.setShort("procsidno", (short) processDetail.getRowCount());
        processDetail.setString("reftype", komisiObject.getReffProcess());
        processDetail.setShort("refno", komisiObject.getReffNoProcess());
        processDetail.setBoolean("isprocessed", true);
        processDetail.setBoolean("isgenerated",isGenerated);
        // Lines that were not generated are marked with the Belum Lunas note.
        if(isGenerated==false)
            processDetail.setString("dnote","Belum Lunas");
    }

    public String getImplementation() {
        return qds.getString("rulereq");
    }

    @Override
    public String getCrc() {
        // KomisiObjectSale keeps only sales whose m.crcid equals this default Crc id.
        return Crc.getInstance().
                getCrcID_Default();
    }
}
