/*
 * Gateway exception whose three constructors all use the one fixed error code below, so callers
 * give only a reason, a cause or both.
 */
package com.midetec.subscriptiongateway.exceptions;

public class SgwGeneralException extends SgwException
{
    private static final int ERROR_CODE = -99500;

    public SgwGeneralException(String reason)
    {
        super(ERROR_CODE, reason);
    }

    public SgwGeneralException(String reason, Throwable cause)
    {
        super(ERROR_CODE, reason, cause);
    }

    public SgwGeneralException(Throwable cause)
    {
        super(ERROR_CODE, cause);
    }
}
