/*
 * Describes the sale-return komisi rule and books its results. getList opens the active ITEM rules
 * in the shared qds, and getExpression, getRuleNo and getImplementation read its current row, so
 * the caller walks that list and asks the object for lines for each rule row. calcValue then adds
 * one negated komisi detail row per line to the KomisiTrans. insertProcessD records the line in
 * the process detail with the flag that calcValue returned.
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

public class KomisiRuleReturSale implements BKomisiRule {
    private static Logger logger = LoggerFactory.
            getLogger(KomisiRuleReturSale.class);

    /**
     * This rule list backs every per-row getter, so reopening it in getList moves them all to the
     * new result.
     */
    private QueryDataSet qds = new QueryDataSet();

    /**
     * The query is the same whatever subject or filters are passed.
     */
    public DataSet getList(BKomisiSubject komisiSubject, List<BKomisiFilter> filters) {
        StringBuffer sql = new StringBuffer(
                "SELECT r.ruleid, r.ruleexp, r.ruletype, r.rulereq FROM komisirule r ");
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
        // This value is a constant, not read from qds. KomisiObjectReturSale accepts the rule
        // because of it, even though the listed rows have ruletype ITEM.
        return "SALERETUR";
    }

    public String getExpression() {
        return qds.getString("ruleexp");
    }

    @Override
    public Long getRuleNo() {
        return qds.getLong("ruleid");
    }

    @Override
    public String getRuleName() {
        // The objects compare this name with komisi.komisiitype when they exclude documents that
        // were already generated.
        return "KomisiSaleRetur-1.0";
    }

    /**
     * Appends a row to the KomisiTrans detail and fills it. komisidno is the row count after the
     * insert, so rows are numbered from 1. Returns true only when the master has a non-empty
     * komisino and the line had an amount.
     */
    public boolean calcValue(KomisiTrans komisiTrans, BKomisiObject komisiObject) {
        boolean generated = true;
        DataSet dataSet = komisiTrans.getDataSetDetail();

        dataSet.insertRow(false);
        dataSet.setString("komisino",
                komisiTrans.getDataSetMaster().getString("komisino"));
        dataSet.setShort("komisidno", (short) dataSet.getRowCount());
        dataSet.setString("reftype", "ITEM");
        dataSet.setString("refno", komisiObject.getRefNo());
        dataSet.setString("komisiexp", getExpression());

        BigDecimal itemAmount;

        // When rulereq is ITEM (in any case), the rule works per unit. The base is the unit price
        // times qty, for example 2.500 x 36 = 90.000, and komisiamt is EvalDiscExp of the unit
        // price times qty times -1. Any other rulereq applies the expression once to the line
        // subtotal, also negated.
        if ("ITEM".equalsIgnoreCase(getImplementation())) {
            itemAmount = komisiObject.getItemPrice();

            // A null amount comes from a sale that is not fully paid. Both amounts are written as
            // zero and the row is reported as not generated below.
            if (itemAmount == null) {
                dataSet.setBigDecimal("komisibaseamt", BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt", BigDecimal.ZERO);
            } else {
                dataSet.setBigDecimal("komisibaseamt", itemAmount.multiply(komisiObject.getQty()));
                dataSet.setBigDecimal("komisiamt", BHelp.EvalDiscExp(itemAmount, getExpression()).multiply(komisiObject.getQty()).multiply(new BigDecimal(-1)));
            }
        } else {
            itemAmount = komisiObject.getBaseAmount();
            if (itemAmount == null) {
                dataSet.setBigDecimal("komisibaseamt", BigDecimal.ZERO);
                dataSet.setBigDecimal("komisiamt", BigDecimal.ZERO);
            } else {
                dataSet.setBigDecimal("komisibaseamt", itemAmount);
                dataSet.setBigDecimal("komisiamt", BHelp.EvalDiscExp(itemAmount, getExpression()).multiply(new BigDecimal(-1)));
            }
        }
        dataSet.setString("unit", komisiObject.getUnit());
        dataSet.setLong("ruleid", getRuleNo());
        dataSet.setBigDecimal("qty", komisiObject.getQty());
        dataSet.setString("komisiimp", getImplementation());
        dataSet.setString("reftrans", komisiObject.getReffProcess());
        dataSet.setString("komisidesc", "Retur " + komisiObject.getKomisiDesc());

        // The row counts as generated only when the master has a komisino and the amount was not
        // null; if either is missing the result is false.
        if (!dataSet.getString("komisino").isEmpty() && dataSet.getString("komisino").length() > 0) {
            if (itemAmount == null) {
                generated = false;
            }
        } else {
            generated = false;
        }

        return generated;
    }

    /**
     * Adds one process-detail row numbered from 1. reftype holds the return number that the
     * object's exclusion subquery later looks for, and refno holds the return line number.
     */
    public void insertProcessD(KomisiProcessTrans komisiProcessTrans, BKomisiObject komisiObject, Boolean isGenerated) {
        DataSet processDetail = komisiProcessTrans.getDataSetDetail();
        processDetail.insertRow(false);
        processDetail.setString("procsid",
                komisiProcessTrans.getDataSetMaster().getString("procsid"));
        processDetail.setShort("procsidno", (short) processDetail.getRowCount());
        processDetail.setString("reftype", komisiObject.getReffProcess());
        processDetail.setShort("refno", komisiObject.getReffNoProcess());
        processDetail.setBoolean("isprocessed", true);
        processDetail.setBoolean("isgenerated", isGenerated);
        // A line that was not generated gets the Belum Lunas note. calcValue reports this case
        // when the sale had an outstanding balance or the master had no komisino.
        if (!isGenerated) {
            processDetail.setString("dnote", "Belum Lunas");
        }
    }

    public String getImplementation() {
        return qds.getString("rulereq");
    }

    @Override
    public String getCrc() {
        // The object filters return heads on r.crcid equal to this default Crc id.
        return Crc.getInstance().
                getCrcID_Default();
    }
}
