/*
 * Request with no fields of its own, identified by the constant method name
 * generateUniqueCouponCodes.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class GenerateUniqueCouponCodesRequest extends SubscriptionGatewayRequest
{
    public GenerateUniqueCouponCodesRequest()
    {

    }

    public String getMethod()
    {
        return "generateUniqueCouponCodes";
    }
}
