package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to deactivate an account.
 */
public class SGWDeactivateAccountRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "deactivateAccount";
    }
}
