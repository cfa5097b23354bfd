package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.model.PaymentProfile;

/**
 * Returns the created payment profile.
 */
public class CreateAccountResponse extends Response
{
    private PaymentProfile account;

    public PaymentProfile getAccount()
    {
        return account;
    }

    public void setAccount(PaymentProfile account)
    {
        this.account = account;
    }
}
