/*
 * Empty response for subscription deletion that adds no fields to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class DeleteSubscriptionResponse extends Response {
    public DeleteSubscriptionResponse() {
    }
}
