/*
 * Lists the sale-return lines that one komisi rule applies to, then exposes the values of the
 * current line. getList accepts only a rule of type SALERETUR. It joins sale details, their sale,
 * the return details and return heads, filters them to the subject, the return date range, the
 * rule and the rule's Crc id, and opens the result in the shared qds. The getters read whatever
 * row qds is on, so getList must run first and each getter reflects the cursor at call time.
 */
package com.galdenix.komisistandart.Object;

import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.komisi.base.BKomisiObject;
import com.galdenix.bee.komisi.base.BKomisiRule;
import com.galdenix.bee.komisi.base.BKomisiSubject;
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

public class KomisiObjectReturSale implements BKomisiObject{
    private static Logger logger = LoggerFactory.
            getLogger(KomisiObjectReturSale.class);
    /**
     * One dataset is reused across calls. Each getList closes and requeries it, so a dataset
     * returned earlier is this same object and changes along with it.
     */
    private QueryDataSet qds = new QueryDataSet();

    public DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters) {

        // A null subject, a null rule, or a rule of another type gives null instead of a dataset.
        if (null == komisiSubject || null == komisiRule) {
            return null;
        }

        if (!isRuleAccepted(komisiRule)) {
            return null;
        }


        StringBuffer filter = new StringBuffer();
        // Amounts are only given when the sale has nothing left to pay (total minus paidamt is
        // zero); otherwise subtotal and listprice are NULL. listprice is the price per
        // conv-multiplied unit: a subtotal of 90 over qty 3 with conv 12 gives 90/36 = 2.500.
        StringBuffer sql = new StringBuffer("SELECT r.sretno, d.sretdno, sd.itemid, sd.itemdesc, (d.qty * d.conv) as qty," +
                "CAST((CASE WHEN (m.total-m.paidamt)=0 THEN d.subtotal ELSE NULL END) AS NUMERIC(19,4)) as subtotal, " +
                "CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN Round(d.subtotal/(d.qty * d.conv),3) ELSE NULL END) AS NUMERIC(19,4)) AS listprice " +
                "FROM saled sd " +
                "JOIN sale m ON sd.saleno=m.saleno " +
                "JOIN sretd d ON d.saleno=sd.saleno AND d.saledno=sd.saledno " +
                "JOIN sret r ON r.sretno=d.sretno ");

        // The rule's join table is matched on its join column against both the sale detail and the
        // return detail. A return line therefore only pairs with a sale line holding the same
        // value, such as the same itemid.
        sql.append("JOIN ").append(komisiRule.getJoinTable()).append(" i ON sd.")
                .append(komisiRule.getJoinColumn()).append("=i.")
                .append(komisiRule.getJoinColumn())
                .append(" AND sd.").append(komisiRule.getJoinColumn())
                .append("=d.")
                .append(komisiRule.getJoinColumn());
        sql.append(" JOIN komisirule kr ON kr.ruleid=i.")
                .append(komisiSubject.getJoinColumn());


        JBSQL.ANDFilter(filter, String.format("m.%s=%s",
                komisiSubject.getSubjectColumn(), BHelp.QuoteSingle(komisiSubject.getSubjectValue())));
        // The list must hold at least one filter. Only the first filter is used, and here it is
        // applied to the return date, not the sale date.
        JBSQL.ANDFilter(filter, filters.get(0).getFilter("r.sretdate"));
        JBSQL.ANDFilter(filter, " (m.isdraft=false) AND kr.ruletype ="
                + BHelp.QuoteSingle("ITEM"));
        JBSQL.ANDFilter(filter, " i.komisiruleid="+komisiRule.getRuleNo());
        JBSQL.ANDFilter(filter, "r.crcid = " +
                BHelp.QuoteSingle(komisiRule.getCrc()));

        // Returns that are already generated are excluded. The subquery collects the reftype of
        // process details flagged isgenerated for this rule name and subject, and
        // KomisiRuleReturSale.insertProcessD stores the return number in that column.
        JBSQL.ANDFilter(filter, " r.sretno NOT IN "+getExceptionGenerated(komisiRule.getRuleName(),komisiSubject.getSubjectValue()));
        JBSQL.ANDFilter(filter, "r.isdraft=false");

        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "sd.itemid");

        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().
                getDatabase(), sql.toString()));
        qds.open();
        return qds;
    }

    private String getExceptionGenerated(String RuleName, String SubjectValue) {
        StringBuffer sb = new StringBuffer("(Select distinct d.reftype from komisiprocess p JOIN komisiprocessd d ON  p.procsid = d.procsid JOIN komisi k ON k.procsid = p.procsid" +
                "  where isgenerated=true and k.komisiitype=");

        sb.append(BHelp.QuoteSingle(RuleName)).append(" AND k.refno=");
        sb.append(BHelp.QuoteSingle(SubjectValue));
        sb.append("AND k.reftype=");
        sb.append(BHelp.QuoteSingle("SREP")).append(")");

        return sb.toString();
    }

    public boolean isRuleAccepted(BKomisiRule komisiRule) {
        return "SALERETUR".equals(komisiRule.getRuleType());
    }

    @Override
    public BigDecimal getBaseAmount() {
        // This is null while the sale is not fully paid, because the query then yields a NULL
        // subtotal.
        if (!qds.isNull("subtotal")) {
            return qds.getBigDecimal("subtotal");
        } else {
            return null;
        }

    }

    @Override
    public String getRefNo() {
        return qds.getString("itemid");
    }

    @Override
    public String getReffProcess() {
        return qds.getString("sretno");
    }

    @Override
    public short getReffNoProcess() {
        // The return line number, which the rule writes as refno of the process detail.
        return qds.getShort("sretdno");
    }

    @Override
    public BigDecimal getItemPrice() {
        if (!qds.isNull("listprice")) {
            return qds.getBigDecimal("listprice");
        } else {
            return null;
        }
    }

    @Override
    public BigDecimal getQty() {
        return qds.getBigDecimal("qty");
    }

    @Override
    public String getKomisiDesc() {
        return qds.getString("itemdesc");
    }

    @Override
    public String getUnit() {
        // The unit is looked up from the item list by item id, not taken from the query.
        return ItemList.getInstance().
                getUnit1(qds.getString("itemid"));

    }

    public String getNote() {
        return null;
    }
}
