package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCTaxOrder;

/**
 * Written with explicit accessors instead of Lombok. The bean property is "taxOrder".
 */
public class KCCreateTaxOrderRecordRequest extends KCRequest {

    private KCTaxOrder taxOrder;

    @Override
    public String getMethod() {
        return "createTaxOrderRecord";
    }

    public KCTaxOrder getTaxOrder() {
        return taxOrder;
    }

    public void setTaxOrder(KCTaxOrder taxOrder) {
        this.taxOrder = taxOrder;
    }
}
