/*
 * Response holding one KCBillingInfo through a getter and setter; it stays null until assigned.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class KCRetrieveBillingInfoResponse extends Response {
    private KCBillingInfo billingInfo;

    public KCBillingInfo getBillingInfo() {
        return this.billingInfo;
    }

    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
