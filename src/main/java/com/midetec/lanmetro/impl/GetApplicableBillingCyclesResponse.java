/*
 * Response holding billing cycles as a list of strings; the getter and setter pass the list by
 * reference, not as a copy.
 */
package com.midetec.lanmetro.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetApplicableBillingCyclesResponse extends Response {

    private List<String> billingCycles;

    public List<String> getBillingCycles() {
        return billingCycles;
    }

    public void setBillingCycles(List<String> billingCycles) {
        this.billingCycles = billingCycles;
    }
}
