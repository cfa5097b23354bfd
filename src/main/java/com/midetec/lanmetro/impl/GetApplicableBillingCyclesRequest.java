/*
 * Request for the billing cycles of one account, named getApplicableBillingCycles to match the key
 * that LanmeTroRequestFactory and AbstractLanmeTro use.
 */
package com.midetec.lanmetro.impl;

import com.midetec.iot.common.Request;

public class GetApplicableBillingCyclesRequest extends Request {

    private Long accountId;

    public Long getAccountId() {
        return accountId;
    }

    @Override
    public String getMethod() {
        return "getApplicableBillingCycles";
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
}
