/*
 * Fallback factory used when Lookup finds no SrepKomisiRuleFactory registered; each createForm
 * call returns a new FrmSrepKomisiRule.
 */
package com.galdenix.komisistandart.ui.abstraction.factory;

import com.galdenix.komisistandart.ui.FrmSrepKomisiRule;
import com.galdenix.komisistandart.ui.abstraction.SrepkomisiRuleForm;

public class DefaultSrepKomisiRuleFactory extends SrepKomisiRuleFactory {

    @Override
    public SrepkomisiRuleForm createForm() {
        return new FrmSrepKomisiRule();
    }
    
    
    
    
}
