/*
 * Fallback factory used when Lookup finds no ItemKomisiRuleFactory; each createForm call returns a
 * new FrmItemKomisiRule.
 */
package com.galdenix.komisistandart.ui.abstraction.factory;

import com.galdenix.komisistandart.ui.FrmItemKomisiRule;
import com.galdenix.komisistandart.ui.abstraction.ItemkomisiRuleForm;

public class DefaultItemKomisiRuleFactory extends ItemKomisiRuleFactory{

    @Override
    public ItemkomisiRuleForm createForm() {
        return new FrmItemKomisiRule();
    }
    
}
