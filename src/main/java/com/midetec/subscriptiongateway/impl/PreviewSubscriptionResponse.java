/*
 * Response holding a Subscription, a KCInvoice and a list of Subscription objects, each null until
 * its setter runs. The setters store the caller's objects directly.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCInvoice;
import com.midetec.subscriptiongateway.model.Subscription;

import java.util.List;

public class PreviewSubscriptionResponse extends Response {
    private Subscription subscription;

    private KCInvoice invoice;

    /**
     * Stored and returned as the same List instance, so edits made through the getter's result
     * show up in this response.
     */
    private List<Subscription> changes;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public KCInvoice getInvoice() {
        return invoice;
    }

    public void setInvoice(KCInvoice invoice) {
        this.invoice = invoice;
    }

    public List<Subscription> getChanges() {
        return changes;
    }

    public void setChanges(List<Subscription> changes) {
        this.changes = changes;
    }
}
