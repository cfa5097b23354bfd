/*
 * Base runtime exception for the v3 gateway. Each constructor forwards an error code with a
 * message, a cause or both directly to IOTRuntimeException.
 */
package com.midetec.subscriptiongateway.v3.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

/**
 * Keeps no state of its own; the code and message live in the parent.
 */
public class SubscriptionGatewayV3Exception extends IOTRuntimeException {
    public SubscriptionGatewayV3Exception(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public SubscriptionGatewayV3Exception(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public SubscriptionGatewayV3Exception(Integer errorCode, String message) {
        super(errorCode, message);
    }
}
