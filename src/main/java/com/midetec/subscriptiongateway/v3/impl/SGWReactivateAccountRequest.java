package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to reactivate a deactivated account.
 */
public class SGWReactivateAccountRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "reactivateAccount";
    }
}
