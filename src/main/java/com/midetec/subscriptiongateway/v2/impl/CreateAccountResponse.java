package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

/**
 * Response that carries the created account as a payment profile.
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

    public CreateAccountResponse()
    {
    }
}
