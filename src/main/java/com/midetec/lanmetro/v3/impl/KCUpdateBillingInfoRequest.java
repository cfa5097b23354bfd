/*
 * Request for updateBillingInfo that pairs a KCBillingInfo with a boxed Long account id. Both
 * fields are null until their setters run, and getMethod returns the same fixed operation name
 * whatever they hold.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class KCUpdateBillingInfoRequest extends KCRequest {
    private KCBillingInfo billingInfo;
    private Long accountId;

    public Long getAccountId() {
        return this.accountId;
    }

    public KCBillingInfo getBillingInfo() {
        return this.billingInfo;
    }

    @Override
    public String getMethod() {
        return "updateBillingInfo";
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
