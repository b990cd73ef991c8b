/*
 * Lists the sale lines that one komisi rule applies to and exposes the values of the current line.
 * getList accepts only a rule of type SALE. It joins sale details to their sale, the rule's join
 * table and komisirule, filters them to the subject, the sale date range, the current rule and the
 * rule's Crc id, and opens the result in the shared qds. The getters then read the current row of
 * qds, so getList must be called before them.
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

public class KomisiObjectSale implements BKomisiObject {
    private static Logger logger = LoggerFactory.
            getLogger(KomisiObjectSale.class);
    /**
     * One dataset is reused across calls. A new getList closes and requeries it, moving every
     * getter to the new result.
     */
    private QueryDataSet qds = new QueryDataSet();

    public DataSet getList(BKomisiSubject komisiSubject, BKomisiRule komisiRule, List<BKomisiFilter> filters) {

        // A null subject, a null rule, or a rule whose type is not SALE gives null.
        if (null == komisiSubject || null == komisiRule) {
            return null;
        }

        if (!isRuleAccepted(komisiRule)) {
            return null;
        }


        StringBuffer filter = new StringBuffer();
        // subtotal and listprice are NULL unless total minus paidamt is zero. listprice is the
        // subtotal per conv-multiplied unit, rounded to 3 places: 120 over qty 4 with conv 6 gives
        // 120/24 = 5.000.
        StringBuffer sql = new StringBuffer("SELECT m.saleno, d.saledno, d.itemid," +
                "d.itemdesc, cast ((d.qty * conv) as NUMERIC(15,4)) as qty," +
                "CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN d.subtotal ELSE NULL END)AS NUMERIC(19,4)) AS subtotal, " +
                "CAST ((CASE WHEN (m.total-m.paidamt)=0 THEN Round(d.subtotal/(d.qty * conv),3) ELSE NULL END) AS NUMERIC(19,4)) AS listprice " +
                "FROM saled d JOIN sale m ON d.saleno=m.saleno ");

        sql.append("JOIN ").append(komisiRule.getJoinTable()).append(" i ON d.")
                .append(komisiRule.getJoinColumn()).append("=i.")
                .append(komisiRule.getJoinColumn());
        // The join table's subject column links to a komisirule row, which the WHERE clause
        // requires to be of type ITEM.
        sql.append(" JOIN komisirule r ON r.ruleid=i.")
                .append(komisiSubject.getJoinColumn());


        JBSQL.ANDFilter(filter, String.format("m.%s=%s",
                komisiSubject.getSubjectColumn(), BHelp.QuoteSingle(komisiSubject.getSubjectValue())));
        // Only the first filter is used, and it is applied to the sale date; the list must not be
        // empty.
        JBSQL.ANDFilter(filter, filters.get(0).getFilter("m.saledate"));
        JBSQL.ANDFilter(filter, "(m.isdraft=false) AND r.ruletype ="
                + BHelp.QuoteSingle("ITEM"));
        JBSQL.ANDFilter(filter, "m.crcid = " +
                BHelp.QuoteSingle(komisiRule.getCrc()));

        // getRuleNo reads the rule's own current row, so the rule list must be open and positioned
        // on the wanted rule before getList runs.
        JBSQL.ANDFilter(filter, " i.komisiruleid=" + komisiRule.getRuleNo());

        // Sales already generated for this rule name and subject are skipped. The subquery returns
        // the reftype values of generated process details, where KomisiRuleSale.insertProcessD
        // stores the sale number.
        JBSQL.ANDFilter(filter, " m.saleno NOT IN "+getExceptionGenerated(komisiRule.getRuleName(),komisiSubject.getSubjectValue()));

        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "d.itemid");

        System.out.println("Object : "+sql);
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
        return "SALE".equals(komisiRule.getRuleType());
    }

    @Override
    public BigDecimal getBaseAmount() {
        // This is null when the sale still has an outstanding balance, because the query then
        // returns NULL.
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
        return qds.getString("saleno");
    }

    @Override
    public short getReffNoProcess() {
        // The sale line number, which the rule writes as refno of the process detail.
        return qds.getShort("saledno");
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
        return ItemList.getInstance().
                getUnit1(qds.getString("itemid"));

    }

    public String getNote() {
        return null;
    }
}
