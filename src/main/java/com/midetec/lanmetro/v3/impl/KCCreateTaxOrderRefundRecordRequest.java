/*
 * Request carrying one tax refund record through a plain getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCTaxRefundRecord;

public class KCCreateTaxOrderRefundRecordRequest extends KCRequest {

    private KCTaxRefundRecord refund;

    @Override
    public String getMethod() {
        // The method string puts its words in TaxRefundOrder order, unlike the class name, so
        // lookups must match this exact text.
        return "createTaxRefundOrderRecord";
    }

    public KCTaxRefundRecord getRefund() {
        return refund;
    }

    public void setRefund(KCTaxRefundRecord refund) {
        this.refund = refund;
    }
}
