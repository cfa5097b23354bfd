/*
 * Gateway exception whose error code is chosen by the caller and which can also hold a
 * GatewayError from the v2 model.
 */
package com.midetec.subscriptiongateway.v3.exceptions;

import com.midetec.subscriptiongateway.v2.model.GatewayError;


public class SubscriptionGatewayV3TransactionException extends SubscriptionGatewayV3Exception {
    public SubscriptionGatewayV3TransactionException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    /**
     * Returns null unless setGatewayError was called, because no constructor accepts a
     * GatewayError.
     */
    public GatewayError getGatewayError() {
        return gatewayError;
    }

    public void setGatewayError(GatewayError gatewayError) {
        this.gatewayError = gatewayError;
    }

    /**
     * Kept apart from the numeric error code held by the parent, so the two values can differ.
     */
    private GatewayError gatewayError;

    public SubscriptionGatewayV3TransactionException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public SubscriptionGatewayV3TransactionException(Integer errorCode, String message) {
        super(errorCode, message);
    }
}
