/*
 * Response carrying the tax refund record back to the caller through a plain getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCTaxRefundRecord;

public class KCCreateTaxOrderRefundRecordResponse extends Response {

    private KCTaxRefundRecord refund;

    public KCTaxRefundRecord getRefund() {
        return refund;
    }

    public void setRefund(KCTaxRefundRecord refund) {
        this.refund = refund;
    }
}
