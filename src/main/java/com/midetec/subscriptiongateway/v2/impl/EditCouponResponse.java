/*
 * Empty response for coupon edits that adds nothing to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class EditCouponResponse extends Response
{
    public EditCouponResponse()
    {
    }

}
