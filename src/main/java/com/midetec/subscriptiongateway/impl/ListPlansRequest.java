/*
 * Listing request for listPlans that can carry a list of String ids along with forceRefresh and
 * realtime flags, like the subscription listing requests.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingRequest;
import java.util.List;

public class ListPlansRequest extends ListingRequest
{
    private Boolean forceRefresh;
    /**
     * The list is stored as given, with no copy, so later changes to the caller's list show
     * through here. It may also be null or empty.
     */
    private List<String> ids;
    private Boolean realtime;

    public Boolean getForceRefresh()
    {
        return forceRefresh;
    }

    public void setForceRefresh(Boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
    }

    public List<String> getIds()
    {
        return ids;
    }

    public String getMethod(){return "listPlans";}

    public void setIds(List<String> ids)
    {
        this.ids = ids;
    }

    public Boolean getRealtime()
    {
        return realtime;
    }

    public void setRealtime(Boolean realtime)
    {
        this.realtime = realtime;
    }
}
