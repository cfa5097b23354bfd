package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.Invoice;
import com.midetec.subscriptiongateway.v2.model.Subscription;

import java.util.List;

public class PreviewSubscriptionResponse extends Response {

    /**
     * Any of these fields may be null when unset; callers should check before reading.
     */
    private List<Subscription> changes;
    /**
     * Invoice for the previewed subscription; it is not persisted by this class.
     */
    private Invoice invoice;
    private Subscription subscription;

    public List<Subscription> getChanges() {
        return changes;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setChanges(List<Subscription> changes) {
        this.changes = changes;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
