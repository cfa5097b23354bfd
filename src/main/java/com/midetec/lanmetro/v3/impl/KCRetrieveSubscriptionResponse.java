/*
 * Response carrying the retrieved KCSubscription through a getter and setter; the field is null
 * until set.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSubscription;

public class KCRetrieveSubscriptionResponse extends Response {
    private KCSubscription subscription;

    public KCSubscription getSubscription() {
        return this.subscription;
    }

    public void setSubscription(KCSubscription subscription) {
        this.subscription = subscription;
    }
}
