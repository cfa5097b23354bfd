/*
 * Unchecked error with the fixed code -99041, accepting a message with an optional trace string, a
 * message with a cause, or a cause alone.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class InvalidIotEventException extends IOTRuntimeException {

    private final static int ERROR_CODE = -99041;

    public InvalidIotEventException(String message, String trace) {
        super(ERROR_CODE, message, trace);
    }

    /**
     * The cast targets the trace constructor, which a bare null could not reach unambiguously.
     */
    public InvalidIotEventException(String message) {
        this(message, (String) null);
    }

    public InvalidIotEventException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public InvalidIotEventException(Exception cause){
        super(ERROR_CODE, cause);
    }

}
