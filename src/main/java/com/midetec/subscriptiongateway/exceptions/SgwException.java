/*
 * Runtime exception base for the gateway. Each constructor passes an integer error code, with a
 * reason, a cause or both, straight to the inherited constructor.
 */
package com.midetec.subscriptiongateway.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class SgwException extends IOTRuntimeException
{

    public SgwException(Integer errorCode, String reason)
    {
        super(errorCode, reason);
    }

    public SgwException(Integer errorCode, String reason, Throwable cause)
    {
        super(errorCode, reason, cause);
    }

    public SgwException(Integer errorCode, Throwable cause)
    {
        super(errorCode, cause);
    }
}
