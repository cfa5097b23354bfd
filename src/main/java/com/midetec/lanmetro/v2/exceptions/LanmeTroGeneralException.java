/*
 * Exception subtype that fixes the error code to the constant -99200, so every instance carries
 * the same code whichever constructor, message or cause is used.
 */
package com.midetec.lanmetro.v2.exceptions;

public class LanmeTroGeneralException extends LanmeTroException
{
    private static final int ERROR_CODE = -99200;

    public LanmeTroGeneralException(String message, Throwable cause)
    {
        super(ERROR_CODE, message, cause);
    }

    public LanmeTroGeneralException(Throwable cause)
    {
        super(ERROR_CODE, cause);
    }

    public LanmeTroGeneralException(String message)
    {
        super(ERROR_CODE, message);
    }
}
