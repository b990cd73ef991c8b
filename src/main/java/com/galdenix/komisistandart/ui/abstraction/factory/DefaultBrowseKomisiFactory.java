/*
 * Fallback factory used when no other BrowseKomisiFactory is registered; each createForm call
 * returns a new FrmBrowseKomisi.
 */
package com.galdenix.komisistandart.ui.abstraction.factory;

import com.galdenix.komisistandart.ui.FrmBrowseKomisi;
import com.galdenix.komisistandart.ui.abstraction.BrowseKomisiForm;

public class DefaultBrowseKomisiFactory extends BrowseKomisiFactory {

    @Override
    public BrowseKomisiForm createForm() {
        return new FrmBrowseKomisi();
    }
    
}
