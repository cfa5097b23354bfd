/*
 * Unchecked error with no default code: each constructor takes the code from the caller and passes
 * it on with a message, a cause or both.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class InitializationException extends IOTRuntimeException {

    public InitializationException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public InitializationException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public InitializationException(Integer errorCode, String message) {
        super(errorCode, message);
    }
}
