/*
 * Listing request for plans under the constant method name listPlans, which narrows the listing by
 * plan ids and carries forceRefresh and realtime switches on top of the ListingRequest base.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;
import java.util.List;

public class ListPlansRequest extends ListingRequest
{
    private Boolean forceRefresh;
    /**
     * The ids are Strings, and the list is stored as given, whether it is null or empty.
     */
    private List<String> ids;
    private Boolean realtime;

    public Boolean getForceRefresh()
    {
        return forceRefresh;
    }

    public List<String> getIds()
    {
        return ids;
    }

    public String getMethod()
    {
        return "listPlans";
    }

    public Boolean getRealtime()
    {
        return realtime;
    }

    public void setForceRefresh(Boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public void setIds(List<String> ids)
    {
        this.ids = ids;
    }

    public void setRealtime(Boolean realtime)
    {
        this.realtime = realtime;
    }

    public ListPlansRequest()
    {
    }
}
