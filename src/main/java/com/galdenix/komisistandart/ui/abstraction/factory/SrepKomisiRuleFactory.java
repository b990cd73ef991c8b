/*
 * Resolves the factory for srep rule forms: a Lookup-registered implementation is returned when
 * present, otherwise a single lazily built DefaultSrepKomisiRuleFactory.
 */
package com.galdenix.komisistandart.ui.abstraction.factory;

import com.galdenix.komisistandart.ui.abstraction.SrepkomisiRuleForm;

import org.openide.util.Lookup;

public abstract class SrepKomisiRuleFactory {
    /**
     * Cached fallback factory, created at most once and only accessed through the synchronized
     * getter.
     */
    private static SrepKomisiRuleFactory defaultInstance;

    public static SrepKomisiRuleFactory getDefault() {
        SrepKomisiRuleFactory instance = Lookup.getDefault().lookup(
                SrepKomisiRuleFactory.class);

        // Lookup is queried on every call, so a registered factory takes priority whenever one
        // exists.
        if (instance != null) {
            return instance;
        }

        return getDefaultInstance();
    }

    /**
     * Synchronized so that two threads reaching this first cannot each create a fallback.
     */
    private static synchronized SrepKomisiRuleFactory getDefaultInstance() {
        if (null == defaultInstance) {
            defaultInstance = new DefaultSrepKomisiRuleFactory();
        }
        return defaultInstance;
    }
    
    public abstract SrepkomisiRuleForm createForm();

    
}
