/*
 * Response that carries the subscription returned after an update, on top of the inherited
 * Response fields.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWUpdateSubscriptionResponse extends Response {
    /**
     * This is null until setSubscription is called, so getSubscription returns null before then.
     */
    private SGWSubscription subscription;

    /**
     * @return the subscription
     */
    public SGWSubscription getSubscription() {
        return subscription;
    }

    /**
     * @param subscription the subscription to set
     */
    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
