/*
 * Gateway exception in which every constructor uses the single fixed ERROR_CODE, so callers give
 * only a message, a cause, or both.
 */
package com.midetec.subscriptiongateway.v2.exceptions;

public class SgwGeneralException extends SgwException
{
    private static final int ERROR_CODE = -99500;

    public SgwGeneralException(String message, Throwable cause)
    {
        super(ERROR_CODE, message, cause);
    }

    public SgwGeneralException(Throwable cause)
    {
        super(ERROR_CODE, cause);
    }

    public SgwGeneralException(String message)
    {
        super(ERROR_CODE, message);
    }
}
