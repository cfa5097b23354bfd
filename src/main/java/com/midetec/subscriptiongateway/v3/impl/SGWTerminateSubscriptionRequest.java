package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWRefundType;

public class SGWTerminateSubscriptionRequest extends SGWRequest {
    private String id;
    /**
     * How the termination refunds charges; null leaves the refund type unset.
     */
    private SGWRefundType refundType;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // Method name used to route this request; it must stay in step with the handler expecting
        // it.
        return "terminateSubscription";
    }

    /**
     * @return the refundType
     */
    public SGWRefundType getRefundType() {
        return refundType;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param refundType the refundType to set
     */
    public void setRefundType(SGWRefundType refundType) {
        this.refundType = refundType;
    }
}
