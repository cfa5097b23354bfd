/*
 * Gateway exception with a caller-chosen error code. It can also carry a GatewayError, which is
 * attached through the setter after construction.
 */
package com.midetec.subscriptiongateway.exceptions;

import com.midetec.subscriptiongateway.v2.model.GatewayError;

public class SgwTransactionException extends SgwException
{
    /**
     * Stays null unless setGatewayError is called, because no constructor fills it; readers must
     * handle the missing case.
     */
    private GatewayError gatewayError;

    public SgwTransactionException(Integer errorCode, String reason)
    {
        super(errorCode, reason);
    }

    public SgwTransactionException(Integer errorCode, String reason, Throwable cause)
    {
        super(errorCode, reason, cause);
    }

    public SgwTransactionException(Integer errorCode, Throwable cause)
    {
        super(errorCode, cause);
    }

    public GatewayError getGatewayError()
    {
        return gatewayError;
    }

    public void setGatewayError(GatewayError gatewayError)
    {
        this.gatewayError = gatewayError;
    }
}
