/*
 * Request for the updateRefund operation that carries one SGWTaxRefund model and inherits the mock
 * flag from SGWRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWTaxRefund;

public class SGWUpdateRefundRequest extends SGWRequest {
    private SGWTaxRefund refund;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // This is a constant, so it does not vary with the refund that is set.
        return "updateRefund";
    }

    /**
     * @return the refund
     */
    public SGWTaxRefund getRefund() {
        return refund;
    }

    /**
     * @param refund the refund to set.
     */
    public void setRefund(SGWTaxRefund refund) {
        this.refund = refund;
    }

}
