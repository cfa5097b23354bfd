/*
 * Listing request for listAccountSubscriptions that adds an id, a SubscriptionStatus filter and
 * two Boolean flags, forceRefresh and realtime.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingRequest;
import com.midetec.subscriptiongateway.model.SubscriptionStatus;

public class ListAccountSubscriptionsRequest extends ListingRequest
{
    /**
     * Both flags are boxed, so null, true and false are three distinct states that a reader must
     * handle. Nothing here defaults them.
     */
    private Boolean forceRefresh;
    private Long id;
    private Boolean realtime;
    /**
     * Stays null when unset, and the class never checks it against any value.
     */
    private SubscriptionStatus status;

    public Boolean getForceRefresh()
    {
        return forceRefresh;
    }

    public void setForceRefresh(Boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getMethod(){return "listAccountSubscriptions";}

    public Boolean getRealtime()
    {
        return realtime;
    }

    public void setRealtime(Boolean realtime)
    {
        this.realtime = realtime;
    }

    public SubscriptionStatus getStatus()
    {
        return status;
    }

    public void setStatus(SubscriptionStatus status)
    {
        this.status = status;
    }
}
