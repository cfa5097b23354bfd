/*
 * Groups a main subscription with a list of other subscriptions. addSubscription fills both: the
 * first subscription added becomes the main one, a later one with the same id replaces it, and any
 * other is appended to changes.
 */
package com.midetec.subscriptiongateway.v2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Do class to represent a subscription and changes(if any) associated with it
 *
 */
public class SubscriptionChanges {
    private Subscription subscription;
    private List<Subscription> changes = new ArrayList<Subscription>();

    public SubscriptionChanges() {

    }

    private void setChanges(List<Subscription> changes) {
        this.changes = changes;
    }

    /**
     * Once a main subscription is set, it must have a non-null id.
     */
    public void addSubscription(Subscription subscription) {
        if(this.subscription == null) {
            setSubscription(subscription);
        } else if(this.subscription.getId().equals(subscription.getId())) {
            setSubscription(subscription);
        } else {
            changes.add(subscription);
        }
    }

    public List<Subscription> getChanges() {
        return changes;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

}
