/*
 * Has the same shape as the sale bundle but pairs the subject with the sale-return object and the
 * SALERETUR rule, so return lines are matched and booked with negated amounts.
 */
package com.galdenix.komisistandart.Bundle;

import com.galdenix.bee.komisi.base.BKomisiBundle;
import com.galdenix.komisistandart.Object.KomisiObjectReturSale;
import com.galdenix.komisistandart.Rule.KomisiRuleReturSale;
import com.galdenix.komisistandart.Subject.KomisiSubject;

public class KomisiBundleSaleRetur extends BKomisiBundle {
    public KomisiBundleSaleRetur() {
        super(new KomisiSubject(),new KomisiObjectReturSale(), new KomisiRuleReturSale());

    }

    public String getBundleName() {
        return " Komisi Retur Penjualan Item";
    }
}
