/*
 * Response that holds two subscription lists, one of active and one of expired subscriptions. Each
 * getter returns the same reference that was passed to its setter.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.model.Subscription;

import java.util.List;

public class CloseAccountResponse extends Response
{
    /**
     * Both lists start null, and nothing in this class builds, copies or sorts them.
     */
    private List<Subscription> activeSubscriptions;
    private List<Subscription> expiredSubscriptions;

    public List<Subscription> getActiveSubscriptions()
    {
        return activeSubscriptions;
    }

    public void setActiveSubscriptions(List<Subscription> activeSubscriptions)
    {
        this.activeSubscriptions = activeSubscriptions;
    }

    public List<Subscription> getExpiredSubscriptions()
    {
        return expiredSubscriptions;
    }

    public void setExpiredSubscriptions(List<Subscription> expiredSubscriptions)
    {
        this.expiredSubscriptions = expiredSubscriptions;
    }
}
