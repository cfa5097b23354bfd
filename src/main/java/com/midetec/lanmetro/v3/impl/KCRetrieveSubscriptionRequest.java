/*
 * Request for retrieveSubscription, carrying a subscription id, an account id and a forceRefresh
 * flag. All three are reference types, so each reads null until its setter runs, and an unset
 * forceRefresh stays distinct from an explicit false.
 */
package com.midetec.lanmetro.v3.impl;

public class KCRetrieveSubscriptionRequest extends KCRequest {
    private String subscriptionId;
    private Long accountId;
    private Boolean forceRefresh;


    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getForceRefresh() {
        return forceRefresh;
    }

    @Override
    public String getMethod() {
        return "retrieveSubscription";
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
    public void setForceRefresh(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
