/*
 * Empty response for subscription creation with add-ons that adds nothing to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class CreateSubscriptionWithAddOnsResponse extends Response
{
    public CreateSubscriptionWithAddOnsResponse()
    {
    }


}
