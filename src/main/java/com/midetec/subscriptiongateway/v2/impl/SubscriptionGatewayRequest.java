package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Base of the subscription gateway requests; each names its gateway method.
 */
public abstract class SubscriptionGatewayRequest extends Request {
}
