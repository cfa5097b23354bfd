/*
 * Empty Response subclass with no fields or methods of its own.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;

public class RestoreCouponResponse extends Response {
}
