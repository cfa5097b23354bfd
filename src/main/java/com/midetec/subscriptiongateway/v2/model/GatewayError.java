package com.midetec.subscriptiongateway.v2.model;

/**
 * Error object a subscription gateway response may carry.
 */
public class GatewayError {
}
