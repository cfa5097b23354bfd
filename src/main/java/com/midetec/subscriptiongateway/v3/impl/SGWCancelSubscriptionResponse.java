/*
 * Response holding one SGWSubscription. The subscription is null until setSubscription is called,
 * and the class adds nothing else to Response.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWCancelSubscriptionResponse extends Response {

    private SGWSubscription subscription;

    public SGWSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
