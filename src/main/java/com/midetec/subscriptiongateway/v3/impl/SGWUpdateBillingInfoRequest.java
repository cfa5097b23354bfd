package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.lanmetro.v3.model.KCBillingInfo;


/**
 * Request pairing an account id with billing info to update on that account.
 */
public class SGWUpdateBillingInfoRequest extends SGWRequest {
    /**
     * Boxed Long, so null means no account id was supplied.
     */
    private Long accountId;
    private KCBillingInfo billingInfo;

    /**
     * @return the accountId
     */
    public Long getAccountId() {
        return accountId;
    }

    /**
     * @return the billingInfo
     */
    public KCBillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // Method name for routing; it must match the name the handler expects.
        return "updateBillingInfo";
    }

    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * @param billingInfo the billingInfo to set
     */
    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
