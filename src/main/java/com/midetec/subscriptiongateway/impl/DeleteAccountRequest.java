/*
 * Request for the deleteAccount operation that carries one boxed Long id, which stays null until
 * setId is called.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class DeleteAccountRequest extends SubscriptionGatewayRequest
{
    private Long id;

    public Long getId()
    {
        return id;
    }

    public String getMethod(){return "deleteAccount";}

    public void setId(Long id)
    {
        this.id = id;
    }

}
