/*
 * Request for the createAccount operation that carries a KCPaymentProfile in its account field.
 * The profile is held by reference and stays null until it is set.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class CreateAccountRequest extends SubscriptionGatewayRequest
{
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount()
    {
        return account;
    }

    public String getMethod(){return "createAccount";}

    public void setAccount(KCPaymentProfile account)
    {
        this.account = account;
    }
}
