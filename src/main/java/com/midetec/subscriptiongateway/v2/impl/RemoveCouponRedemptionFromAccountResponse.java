/*
 * Adds no members; its whole state and behaviour come from Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class RemoveCouponRedemptionFromAccountResponse extends Response {
}
