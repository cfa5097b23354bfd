/*
 * Response that returns the created account as a KCPaymentProfile on top of the base Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class CreateAccountResponse extends Response
{
    /**
     * Stays null until setAccount is called; the class never fills it on its own.
     */
    private KCPaymentProfile account;

    public KCPaymentProfile getAccount()
    {
        return account;
    }

    public void setAccount(KCPaymentProfile account)
    {
        this.account = account;
    }

    public CreateAccountResponse()
    {
    }
}
