/*
 * Empty response for coupon expiry that adds nothing to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class ExpireCouponResponse extends Response
{
    public ExpireCouponResponse()
    {
    }

}
