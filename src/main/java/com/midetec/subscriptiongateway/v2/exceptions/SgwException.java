/*
 * Gateway exception that passes a numeric error code to IOTRuntimeException, with an optional
 * message, an optional cause, or both.
 */
package com.midetec.subscriptiongateway.v2.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class SgwException extends IOTRuntimeException
{
    public SgwException(Integer code, String message, Throwable cause)
    {
        super(code, message, cause);
    }

    public SgwException(Integer code, Throwable cause)
    {
        super(code, cause);
    }

    public SgwException(Integer code, String message)
    {
        super(code, message);
    }
}
