/*
 * A plain holder for the retrieveLanmeTroHome result. Setters store values as given, with no
 * checks, and getters return them.
 */
package com.midetec.lanmetro.kasasmart.imp;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSubscription;

/**
 * Result of retrieveLanmeTroHome: the current subscription, plus a flag for an active V2
 * subscription.
 */
public class RetrieveLanmeTroHomeResponse extends Response {

    /**
     * Starts false, so a response that never sets it reads as having no active V2 subscription.
     */
    private boolean hasActiveV2Subscription;

    private KCSubscription subscription;

    public KCSubscription getSubscription() {
        return subscription;
    }

    public boolean isHasActiveV2Subscription() {
        return hasActiveV2Subscription;
    }

    public void setHasActiveV2Subscription(boolean hasActiveV2Subscription) {
        this.hasActiveV2Subscription = hasActiveV2Subscription;
    }

    public void setSubscription(KCSubscription subscription) {
        this.subscription = subscription;
    }
}
