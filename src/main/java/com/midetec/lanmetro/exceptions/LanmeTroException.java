/*
 * Lanmetro error type carrying an integer error code with a message, a cause or both; each
 * constructor forwards its arguments unchanged to IOTRuntimeException.
 */
package com.midetec.lanmetro.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class LanmeTroException extends IOTRuntimeException {

    public LanmeTroException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public LanmeTroException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public LanmeTroException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

}
