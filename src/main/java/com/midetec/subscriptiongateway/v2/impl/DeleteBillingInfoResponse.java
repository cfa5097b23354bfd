/*
 * Empty response for billing info deletion that adds no fields to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class DeleteBillingInfoResponse extends Response
{
    public DeleteBillingInfoResponse()
    {
    }

}
