/*
 * Unchecked I/O error with the fixed code -99006; it always wraps a cause, with or without a
 * message, because neither constructor takes a message alone.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class IOTIOException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99006;

    public IOTIOException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public IOTIOException(Throwable cause) {
        super(ERROR_CODE, cause);
    }
}
