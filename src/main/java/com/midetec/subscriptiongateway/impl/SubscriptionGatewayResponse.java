/*
 * Response that adds one GatewayError field, protected so subclasses can read or assign it
 * directly; it is null until set.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.GatewayError;

public class SubscriptionGatewayResponse extends Response {
    protected GatewayError error;

    public GatewayError getError() {
        return error;
    }

    public void setError(GatewayError error) {
        this.error = error;
    }
}
