/*
 * Mutable holder for one notification: a current Subscription, a second Subscription kept as the
 * old one, and the notification's type. The constructor sets nothing and no setter checks its
 * input, so each field stays null until set.
 */
package com.midetec.subscriptiongateway.v2.model.notifications;

import com.midetec.subscriptiongateway.v2.model.Subscription;

public class SgwNotification {
    private Subscription oldSubscription;
    private Subscription subscription;
    /**
     * Holds one of the eight SgwNotificationType constants, or null if setType was never called.
     */
    private SgwNotificationType type;

    public SgwNotification() {
    }

    public Subscription getOldSubscription()
    {
        return this.oldSubscription;
    }

    public Subscription getSubscription()
    {
        return this.subscription;
    }

    public SgwNotificationType getType()
    {
        return this.type;
    }

    public void setOldSubscription(Subscription oldSubscription)
    {
        this.oldSubscription = oldSubscription;
    }

    public void setSubscription(Subscription subscription)
    {
        this.subscription = subscription;
    }

    public void setType(SgwNotificationType type)
    {
        this.type = type;
    }
}
