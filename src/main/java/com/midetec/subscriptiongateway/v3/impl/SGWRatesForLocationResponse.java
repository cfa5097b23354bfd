/*
 * Response carrying a single SGWTaxRate, not a list, which stays null until setRate is called.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxRate;

public class SGWRatesForLocationResponse extends Response {
    private SGWTaxRate rate;

    public SGWTaxRate getRate() {
        return rate;
    }

    public void setRate(SGWTaxRate rate) {
        this.rate = rate;
    }
}
