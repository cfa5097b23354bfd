/*
 * Listing request for one account's subscriptions under the constant method name
 * listAccountSubscriptions. It adds an id, a SubscriptionStatus filter and three Boolean switches
 * to the ListingRequest base. Every added field is boxed, so null marks an option as not set, and
 * the class itself acts on none of them.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;
import com.midetec.subscriptiongateway.v2.model.SubscriptionStatus;

public class ListAccountSubscriptionsRequest extends ListingRequest
{
    private Boolean fetchAll;
    private Boolean forceRefresh;
    private Long id;
    private Boolean realtime;
    private SubscriptionStatus status;

    public Boolean getFetchAll()
    {
        return fetchAll;
    }

    public Boolean getForceRefresh()
    {
        return forceRefresh;
    }

    public Long getId()
    {
        return id;
    }

    public String getMethod()
    {
        return "listAccountSubscriptions";
    }

    public Boolean getRealtime()
    {
        return realtime;
    }

    public SubscriptionStatus getStatus()
    {
        return status;
    }

    public void setFetchAll(Boolean fetchAll)
    {
        this.fetchAll = fetchAll;
    }

    public void setForceRefresh(Boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setRealtime(Boolean realtime)
    {
        this.realtime = realtime;
    }

    public void setStatus(SubscriptionStatus status)
    {
        this.status = status;
    }

    /**
     * The empty constructor leaves all five added fields null.
     */
    public ListAccountSubscriptionsRequest()
    {
    }
}
