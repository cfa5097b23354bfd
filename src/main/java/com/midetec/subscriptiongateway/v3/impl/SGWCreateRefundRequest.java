/*
 * Request whose getMethod returns "createRefund" and which carries one SGWTaxRefund, null until
 * setRefund is called.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWTaxRefund;

public class SGWCreateRefundRequest extends SGWRequest {
    private SGWTaxRefund refund;

    @Override
    public String getMethod() {
        return "createRefund";
    }

    public SGWTaxRefund getRefund() {
        return refund;
    }

    public void setRefund(SGWTaxRefund refund) {
        this.refund = refund;
    }
}
