/*
 * Listing request for listSubscriptions with no id filter. It carries only the boxed forceRefresh
 * and realtime flags, each null until set.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingRequest;

public class ListSubscriptionsRequest extends ListingRequest
{
    /**
     * Null, true and false are all possible values, because this class sets no default for either
     * flag.
     */
    private Boolean forceRefresh;
    private Boolean realtime;

    public Boolean getForceRefresh()
    {
        return forceRefresh;
    }

    public void setForceRefresh(Boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public String getMethod(){return "listSubscriptions";}

    public Boolean getRealtime()
    {
        return realtime;
    }

    public void setRealtime(Boolean realtime)
    {
        this.realtime = realtime;
    }
}
