/*
 * Empty Response subclass that adds no fields or methods.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;

public class UpdateSubscriptionWithAddOnsResponse extends Response {
}
