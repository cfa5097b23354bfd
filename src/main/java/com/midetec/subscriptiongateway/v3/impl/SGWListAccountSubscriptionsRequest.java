/*
 * Listing request whose getMethod returns "listAccountSubscriptions". It adds an account id and
 * two optional Boolean switches, forceRefresh and realtime, to the paging data inherited from
 * ListingRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class SGWListAccountSubscriptionsRequest extends ListingRequest {
    /**
     * The account whose subscriptions are listed.
     */
    private Long accountId;
    /**
     * Boxed Boolean, so it may be true, false, or null when unset. Code that reads it must check
     * for null before unboxing.
     */
    private Boolean forceRefresh;
    /**
     * Also three-state like forceRefresh, and set independently of it.
     */
    private Boolean realtime;

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getForceRefresh() {
        return forceRefresh;
    }

    @Override
    public String getMethod() {
        return "listAccountSubscriptions";
    }

    public Boolean getRealtime() {
        return realtime;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setForceRefresh(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setRealtime(Boolean realtime) {
        this.realtime = realtime;
    }
}
