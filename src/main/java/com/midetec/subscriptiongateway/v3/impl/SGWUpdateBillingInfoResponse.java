/*
 * Response that carries the billing info returned after an update, using the KCBillingInfo model
 * from the lanmetro package.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class SGWUpdateBillingInfoResponse extends Response {
    /**
     * This is null until setBillingInfo is called.
     */
    private KCBillingInfo billingInfo;

    /**
     * @return the billingInfo
     */
    public KCBillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * @param billingInfo the billingInfo to set
     */
    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
