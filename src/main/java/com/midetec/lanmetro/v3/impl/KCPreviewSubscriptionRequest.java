/*
 * Request for the previewSubscription operation that carries one KCSubscription; getMethod returns
 * that fixed name, and the field is null until setSubscription is called.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCSubscription;

public class KCPreviewSubscriptionRequest extends KCRequest {
    private KCSubscription subscription;

    @Override
    public String getMethod() {
        return "previewSubscription";
    }

    public KCSubscription getSubscription() {
        return this.subscription;
    }

    public void setSubscription(KCSubscription subscription) {
        this.subscription = subscription;
    }
}
