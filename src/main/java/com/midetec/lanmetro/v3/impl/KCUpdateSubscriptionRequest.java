/*
 * Request for updateSubscription, carrying one KCSubscription; getMethod returns that fixed name,
 * and the subscription is null until set.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCSubscription;

public class KCUpdateSubscriptionRequest extends KCRequest {
    private KCSubscription subscription;

    @Override
    public String getMethod() {
        return "updateSubscription";
    }

    public KCSubscription getSubscription() {
        return this.subscription;
    }

    public void setSubscription(KCSubscription subscription) {
        this.subscription = subscription;
    }
}
