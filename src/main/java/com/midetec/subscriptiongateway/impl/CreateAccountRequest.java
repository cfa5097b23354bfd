package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.PaymentProfile;

/**
 * Request to create a payment account from the given profile.
 */
public class CreateAccountRequest extends SubscriptionGatewayRequest
{
    private PaymentProfile account;

    public PaymentProfile getAccount()
    {
        return account;
    }

    public String getMethod(){return "createAccount";}

    public void setAccount(PaymentProfile account)
    {
        this.account = account;
    }
}
