/*
 * Adds a GatewayError to Response; the field is protected, so subclasses may assign it directly,
 * and it stays null until set.
 */
package com.midetec.subscriptiongateway.v2.impl;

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
