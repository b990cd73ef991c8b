// Stand-in for the host's item rule table (itemkomisirule), with the rule's name shown beside its id.
package com.galdenix.bee.komisi.base.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.Variant;

public class ItemKomisiRule extends BTable {

    public ItemKomisiRule() {
        super(BDM.getDefault(), "itemkomisirule", "itemid");
        createDataSet(new Column[]{
            new Column("itemid", "itemid", Variant.STRING),
            new Column("komisiruleid", "komisiruleid", Variant.LONG),
            new Column("rulename", "rulename", Variant.STRING)
        });
        dataset.getColumn("rulename").setResolvable(false);
        dataset.open();
        dataset.addPropertyChangeListener(event -> {
            if ("komisiruleid".equals(event.getPropertyName())) {
                dataset.setString("rulename", KomisiRuleList.getInstance().getRuleName(dataset.getString("komisiruleid")));
            }
        });
    }

    @Override
    protected String getSelect() {
        return "SELECT i.itemid, i.komisiruleid, r.rulename FROM itemkomisirule i LEFT JOIN komisirule r ON r.ruleid = i.komisiruleid";
    }
}
