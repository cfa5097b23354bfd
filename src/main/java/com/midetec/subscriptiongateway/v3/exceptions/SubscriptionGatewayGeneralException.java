/*
 * Exception that always carries the error code -99500; each constructor passes that code, plus a
 * message, a cause or both, up to SubscriptionGatewayV3Exception.
 */
package com.midetec.subscriptiongateway.v3.exceptions;

public class SubscriptionGatewayGeneralException extends  SubscriptionGatewayV3Exception  {

    /**
     * Every instance shares this code, so callers cannot tell these errors apart by code alone.
     */
    private static final int ERROR_CODE = -99500;

    public SubscriptionGatewayGeneralException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public SubscriptionGatewayGeneralException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public SubscriptionGatewayGeneralException(String message) {
        super(ERROR_CODE, message);
    }
}
