package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWBillingInfo;

/**
 * Response carrying the updated billing info; null until the setter is called.
 */
public class SGWUpdateBillingInfoResponse extends Response {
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
