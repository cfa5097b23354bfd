/*
 * Request for terminateSubscription carrying the Subscription to act on, a RefundType and a charge
 * flag. Each field is null until set, and the setters store the given references without copying.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.RefundType;
import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class TerminateSubscriptionRequest extends SubscriptionGatewayRequest {
    private Subscription subscription;
    private RefundType refundType;
    /**
     * Boxed Boolean, so null is a third state distinct from true and false.
     */
    private Boolean charge;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public RefundType getRefundType() {
        return refundType;
    }

    public void setRefundType(RefundType refundType) {
        this.refundType = refundType;
    }

    public Boolean getCharge() {
        return charge;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }

    @Override
    public String getMethod() {
        return "terminateSubscription";
    }
}
