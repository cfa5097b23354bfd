/*
 * Unchecked error with the fixed code -99106, created from a message, a cause or both; no
 * constructor lets the caller change the code.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class ForbiddenException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99106;

    public ForbiddenException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public ForbiddenException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public ForbiddenException(String message) {
        super(ERROR_CODE, message);
    }
}
