/*
 * Response returning the previewed SGWSubscription. The field is null until setSubscription runs.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWPreviewSubscriptionResponse extends Response {
    private SGWSubscription subscription;

    public SGWSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
