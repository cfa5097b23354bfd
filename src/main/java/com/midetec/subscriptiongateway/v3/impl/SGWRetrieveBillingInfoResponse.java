/*
 * Response that carries billing info from a retrieve call, using the KCBillingInfo model from the
 * lanmetro package, not an SGW model.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class SGWRetrieveBillingInfoResponse extends Response {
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
