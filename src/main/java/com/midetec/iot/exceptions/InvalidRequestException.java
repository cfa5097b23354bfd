/*
 * Unchecked request error with the fixed code -20104; MandatoryParameterMissingException extends
 * it and so shares that code.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class InvalidRequestException extends IOTRuntimeException {

    private final static int ERROR_CODE = -20104;

    public InvalidRequestException(String message, String trace) {
        super(ERROR_CODE, message, trace);
    }

    /**
     * Passes a null trace, cast to String to pick the (String, String) overload over (String,
     * Exception).
     */
    public InvalidRequestException(String message) {
        this(message, (String) null);
    }

    public InvalidRequestException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public InvalidRequestException(Exception cause){
        super(ERROR_CODE, cause);
    }

}
