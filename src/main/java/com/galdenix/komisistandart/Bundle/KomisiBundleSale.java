/*
 * Bundles the shared KomisiSubject with the sale-line object and the SALE rule under the name
 * returned by getBundleName, so the three are used together.
 */
package com.galdenix.komisistandart.Bundle;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.komisistandart.Object.KomisiObjectSale;
import com.galdenix.komisistandart.Rule.KomisiRuleSale;
import com.galdenix.komisistandart.Subject.KomisiSubject;

public class KomisiBundleSale extends BKomisiBundle {
    public KomisiBundleSale() {
        super(new KomisiSubject(),new KomisiObjectSale(), new KomisiRuleSale());

    }

    public String getBundleName() {
        return " Komisi Penjualan Item";
    }
}
