/*
 * Empty response for coupon creation that adds nothing to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class CreateCouponResponse extends Response {
    public CreateCouponResponse() {
    }
}
