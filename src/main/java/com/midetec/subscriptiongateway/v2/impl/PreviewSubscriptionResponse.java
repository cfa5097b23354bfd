/*
 * Response holder for a list of Subscription changes, a KCInvoice and a Subscription. Each field
 * is null until its setter runs, and each getter returns the stored reference as is.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCInvoice;
import com.midetec.subscriptiongateway.v2.model.Subscription;

import java.util.List;

public class PreviewSubscriptionResponse extends Response {

    private List<Subscription> changes;
    private KCInvoice invoice;
    private Subscription subscription;

    public List<Subscription> getChanges() {
        return changes;
    }

    public KCInvoice getInvoice() {
        return invoice;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getChanges.
     */
    public void setChanges(List<Subscription> changes) {
        this.changes = changes;
    }

    public void setInvoice(KCInvoice invoice) {
        this.invoice = invoice;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
