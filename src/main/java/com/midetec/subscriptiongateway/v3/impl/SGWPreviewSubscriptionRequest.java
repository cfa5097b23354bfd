/*
 * Request whose getMethod returns "previewSubscription". It carries a String id, the subscription
 * to preview, a free-trial switch and a mock flag. The mock flag is held in this class through
 * overridden accessors.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWPreviewSubscriptionRequest extends SGWRequest {

    /**
     * Typed as String here, while SGWRefundInvoiceRequest keeps its id as a Long.
     */
    private String id;
    private Boolean enableFreeTrial;
    private SGWSubscription subscription;
    /**
     * Backing field for the overridden getMock and setMock. It is null until setMock is called.
     */
    private Boolean isMock;

    public Boolean getEnableFreeTrial() {
        return enableFreeTrial;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "previewSubscription";
    }

    /**
     * Overrides the inherited getter so it returns this class's own isMock field.
     */
    @Override
    public Boolean getMock() {
        return isMock;
    }

    public SGWSubscription getSubscription() {
        return subscription;
    }

    public void setEnableFreeTrial(Boolean enableFreeTrial) {
        this.enableFreeTrial = enableFreeTrial;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Overrides the inherited setter and writes only the local isMock field.
     */
    @Override
    public void setMock(Boolean mock) {
        isMock = mock;
    }

    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
