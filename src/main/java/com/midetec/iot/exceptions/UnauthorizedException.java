/*
 * Unchecked error with the fixed code -20651, built from a message, a cause or both; no
 * constructor accepts another code.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class UnauthorizedException extends IOTRuntimeException {

    private static final int ERROR_CODE = -20651;

    public UnauthorizedException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public UnauthorizedException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public UnauthorizedException(String message) {
        super(ERROR_CODE, message);
    }
}
