package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxRefund;

/**
 * Response carrying the retrieved refund as an SGWTaxRefund; null until the setter is called.
 */
public class SGWRetrieveRefundResponse extends Response {
    private SGWTaxRefund refund;

    /**
     * @return the refund
     */
    public SGWTaxRefund getRefund() {
        return refund;
    }

    /**
     * @param refund the refund to set
     */
    public void setRefund(SGWTaxRefund refund) {
        this.refund = refund;
    }
}
