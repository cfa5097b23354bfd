/*
 * Response holding a single KCTaxRate, null until setTaxRate assigns it.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCTaxRate;

public class KCRatesForLocationResponse extends Response {
    private KCTaxRate taxRate;

    public KCTaxRate getTaxRate() {
        return this.taxRate;
    }

    public void setTaxRate(KCTaxRate taxRate) {
        this.taxRate = taxRate;
    }
}
