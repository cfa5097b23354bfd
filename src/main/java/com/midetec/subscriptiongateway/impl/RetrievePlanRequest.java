/*
 * Request naming a plan by String id, with an optional forceRefresh flag, reported as
 * retrievePlan.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RetrievePlanRequest extends SubscriptionGatewayRequest {
    private String id;
    /**
     * Boxed Boolean with three states: true, false, or null when never set. Unboxing null throws
     * NullPointerException.
     */
    private Boolean forceRefresh;
    @Override
    public String getMethod() {
        return "retrievePlan";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getForceRefresh() {
        return forceRefresh;
    }

    public void setForceRefresh(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
