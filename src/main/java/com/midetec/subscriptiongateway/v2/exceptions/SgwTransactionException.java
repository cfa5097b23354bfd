/*
 * Gateway exception with a code chosen by the caller that can also carry a GatewayError; no
 * constructor sets that field, so getGatewayError returns null until setGatewayError is called.
 */
package com.midetec.subscriptiongateway.v2.exceptions;

import com.midetec.subscriptiongateway.v2.model.GatewayError;

public class SgwTransactionException extends SgwException
{
    private GatewayError gatewayError;

    public SgwTransactionException(Integer code, String message, Throwable cause)
    {
        super(code, message, cause);
    }

    public GatewayError getGatewayError()
    {
        return gatewayError;
    }

    /**
     * Replaces any earlier value, and passing null clears it.
     */
    public void setGatewayError(GatewayError gatewayError)
    {
        this.gatewayError = gatewayError;
    }

    public SgwTransactionException(Integer code, Throwable cause)
    {
        super(code, cause);
    }

    public SgwTransactionException(Integer code, String message)
    {
        super(code, message);
    }
}
