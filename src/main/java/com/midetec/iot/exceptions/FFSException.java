/*
 * Unchecked error whose code defaults to -98600 but can be overridden per throw. Four constructors
 * use the default and four take an explicit errorCode. Both sets accept a message alone, a message
 * with a trace string, a message with a cause, or a cause alone, and pass them unchanged to
 * IOTRuntimeException.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class FFSException extends IOTRuntimeException {

    private static final int defaultErrorCode = -98600;

    public FFSException(String message, Throwable cause) {
        super(defaultErrorCode, message, cause);
    }

    public FFSException(Throwable cause) {
        super(defaultErrorCode, cause);
    }

    public FFSException(String message, String trace) {
        super(defaultErrorCode, message, trace);
    }

    public FFSException(String message) {
        super(defaultErrorCode, message);
    }

    /**
     * Takes a boxed Integer, so a null code is accepted here and handed on as is.
     */
    public FFSException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public FFSException(Integer errorCode, String message, String trace) {
        super(errorCode, message, trace);
    }

    public FFSException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public FFSException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

}
