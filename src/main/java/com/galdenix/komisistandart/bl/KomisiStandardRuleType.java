/*
 * Loads commission rule types from table komisiruletype into a BTable keyed on ruletype and looks
 * up their descriptions. The shared instance from getInstance is built once and loaded only with
 * the row whose ruletype is ITEM. getRuleTypeDesc therefore searches only the rows that were
 * loaded.
 */
package com.galdenix.komisistandart.bl;

import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.Variant;

import org.openide.util.Exceptions;

public class KomisiStandardRuleType extends BTable {

    private static KomisiStandardRuleType singleton;

    public KomisiStandardRuleType() {
        super(BDM.getDefault(), "komisiruletype", "ruletype");
        Column[] cols = new Column[]{
            new Column("ruletype", "ruletype", Variant.STRING),
            new Column("ruletypedesc", "ruletypedesc", Variant.STRING)
        };        
        createDataSet(cols);
        dataset.open();
    }
    
    /**
     * Looks up ruletypedesc through find on the ruletype column; a new instance made with the
     * constructor has loaded no rows.
     */
    public String getRuleTypeDesc(String ruleType)
    {
        return this.find("ruletype", ruleType, "ruletypedesc");
    }
    
    public static synchronized KomisiStandardRuleType getInstance(){
        if (null == singleton){
            try {
                singleton = new KomisiStandardRuleType();
                // If the constructor throws, singleton stays null and the next call tries again.
                // If Load throws, the unloaded instance is kept and returned from then on.
                singleton.Load("ruletype=" + BHelp.QuoteSingle("ITEM"));
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return singleton;
    }
}
