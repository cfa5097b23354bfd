/*
 * Response that wraps one SGWTaxRefund; it is null until set and adds nothing else to Response.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxRefund;

public class SGWCreateRefundResponse extends Response {
    private SGWTaxRefund refund;

    public SGWTaxRefund getRefund() {
        return refund;
    }

    public void setRefund(SGWTaxRefund refund) {
        this.refund = refund;
    }
}
