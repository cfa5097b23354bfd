/*
 * Request for the deleteBillingInfo operation that carries one boxed Long id, which stays null
 * until setId is called.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class DeleteBillingInfoRequest extends SubscriptionGatewayRequest
{
    private Long id;

    public Long getId()
    {
        return id;
    }

    public String getMethod(){return "deleteBillingInfo";}

    public void setId(Long id)
    {
        this.id = id;
    }
}
