/*
 * Request for the deletePlan operation. Its id is a String, unlike the Long ids of the other
 * delete requests, and it stays null until set.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class DeletePlanRequest extends SubscriptionGatewayRequest
{

    private String id;

    public String getId()
    {
        return id;
    }

    public String getMethod(){return "deletePlan";}

    public void setId(String id)
    {
        this.id = id;
    }
}
