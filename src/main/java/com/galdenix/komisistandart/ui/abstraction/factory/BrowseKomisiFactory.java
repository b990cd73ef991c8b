/*
 * Supplies the factory that builds browse forms: an implementation registered in the global Lookup
 * wins, otherwise one shared DefaultBrowseKomisiFactory is created lazily.
 */
package com.galdenix.komisistandart.ui.abstraction.factory;

import com.galdenix.komisistandart.ui.abstraction.BrowseKomisiForm;

import org.openide.util.Lookup;

public abstract class BrowseKomisiFactory {
    /**
     * Built on the first fallback and reused afterwards; it is read and written only inside the
     * synchronized getter.
     */
    private static BrowseKomisiFactory defaultInstance;

    public static BrowseKomisiFactory getDefault() {
        BrowseKomisiFactory instance = Lookup.getDefault().lookup(
                BrowseKomisiFactory.class);

        // Lookup is consulted on every call, so a registration present at call time always takes
        // precedence over the fallback.
        if (instance != null) {
            return instance;
        }

        return getDefaultInstance();
    }
    
    /**
     * Synchronized so concurrent first calls cannot create two fallback instances.
     */
    private static synchronized BrowseKomisiFactory getDefaultInstance() {
        if (null == defaultInstance) {
            defaultInstance = new DefaultBrowseKomisiFactory();
        }
        return defaultInstance;
    }
    
    public abstract BrowseKomisiForm createForm();

}
