/*
 * Request for the createTaxOrderRecord method, carrying one subscription-gateway tax order through
 * a hand-written getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;


public class KCCreateTaxOrderRecordRequest extends KCRequest {

    private SGWTaxOrder taxOrder;

    @Override
    public String getMethod() {
        return "createTaxOrderRecord";
    }

    public SGWTaxOrder getTaxOrder() {
        return taxOrder;
    }

    public void setTaxOrder(SGWTaxOrder taxOrder) {
        this.taxOrder = taxOrder;
    }
}
