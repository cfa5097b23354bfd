package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxRefund;

/**
 * Response carrying the updated refund; the field is null until setRefund is called.
 */
public class SGWUpdateRefundResponse extends Response {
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
