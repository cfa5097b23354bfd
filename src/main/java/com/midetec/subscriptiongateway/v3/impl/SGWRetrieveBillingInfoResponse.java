package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWBillingInfo;

/**
 * Response carrying the retrieved billing info; getBillingInfo returns null until setBillingInfo
 * has been called.
 */
public class SGWRetrieveBillingInfoResponse extends Response {
    private SGWBillingInfo billingInfo;

    /**
     * @return the billingInfo
     */
    public SGWBillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * @param billingInfo the billingInfo to set
     */
    public void setBillingInfo(SGWBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
