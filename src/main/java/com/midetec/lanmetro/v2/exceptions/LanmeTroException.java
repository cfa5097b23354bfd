/*
 * Base exception for this module's v2 code. Each constructor only forwards an integer error code,
 * plus a message, a cause or both, to IOTRuntimeException.
 */
package com.midetec.lanmetro.v2.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class LanmeTroException extends IOTRuntimeException
{
    public LanmeTroException(Integer errorCode, String message, Throwable cause)
    {
        super(errorCode, message, cause);
    }

    public LanmeTroException(Integer errorCode, Throwable cause)
    {
        super(errorCode, cause);
    }

    public LanmeTroException(Integer errorCode, String message)
    {
        super(errorCode, message);
    }

}
