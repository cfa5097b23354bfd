package com.midetec.subscriptiongateway.impl;

/**
 * Request to delete the account with this id.
 */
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
