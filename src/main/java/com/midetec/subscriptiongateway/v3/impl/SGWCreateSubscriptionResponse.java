/*
 * Response returning one SGWSubscription from a create call; it is null until setSubscription
 * runs.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWCreateSubscriptionResponse extends Response {
    private SGWSubscription subscription;

    public SGWSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
