/*
 * Listing request for subscriptions under the constant method name listSubscriptions, with
 * forceRefresh and realtime switches on top of the ListingRequest base; both are boxed, so null
 * leaves them unset.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListSubscriptionsRequest extends ListingRequest
{
    private Boolean forceRefresh;
    private Boolean realtime;

    public Boolean getForceRefresh()
    {
        return forceRefresh;
    }

    public String getMethod()
    {
        return "listSubscriptions";
    }

    public Boolean getRealtime()
    {
        return realtime;
    }

    public void setForceRefresh(Boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public void setRealtime(Boolean realtime)
    {
        this.realtime = realtime;
    }

    public ListSubscriptionsRequest()
    {
    }
}
