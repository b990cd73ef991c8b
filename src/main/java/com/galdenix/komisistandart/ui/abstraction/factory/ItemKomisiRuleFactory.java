/*
 * Resolves the factory for item rule forms: a Lookup-registered implementation is returned when
 * present, otherwise a single lazily built DefaultItemKomisiRuleFactory.
 */
package com.galdenix.komisistandart.ui.abstraction.factory;

import com.galdenix.komisistandart.ui.abstraction.ItemkomisiRuleForm;

import org.openide.util.Lookup;

public abstract class ItemKomisiRuleFactory {
    /**
     * Holds the shared fallback once created; it is only touched inside the synchronized getter.
     */
    private static ItemKomisiRuleFactory defaultInstance;

    public static ItemKomisiRuleFactory getDefault() {
        ItemKomisiRuleFactory instance = Lookup.getDefault().lookup(
                ItemKomisiRuleFactory.class);

        // The Lookup result is checked on each call, so a later registration replaces the fallback
        // from then on.
        if (instance != null) {
            return instance;
        }

        return getDefaultInstance();
    }

    /**
     * Synchronization keeps simultaneous first calls from building two fallback factories.
     */
    private static synchronized ItemKomisiRuleFactory getDefaultInstance() {
        if (null == defaultInstance) {
            defaultInstance = new DefaultItemKomisiRuleFactory();
        }
        return defaultInstance;
    }
    
    public abstract ItemkomisiRuleForm createForm();
    
}
