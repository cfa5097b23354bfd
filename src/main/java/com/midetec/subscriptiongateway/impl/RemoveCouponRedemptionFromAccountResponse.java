/*
 * Empty subclass of Response that adds no fields or methods.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;

public class RemoveCouponRedemptionFromAccountResponse extends Response {
}
