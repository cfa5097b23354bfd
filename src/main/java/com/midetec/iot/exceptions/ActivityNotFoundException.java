/*
 * Unchecked error carrying the fixed code -99032; every constructor passes that code to
 * IOTRuntimeException together with a message, a trace string or a cause.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class ActivityNotFoundException extends IOTRuntimeException {

    private final static int ERROR_CODE = -99032;

    public ActivityNotFoundException(String message, String trace) {
        super(ERROR_CODE, message, trace);
    }

    /**
     * Delegates to the trace constructor with a null trace; the cast picks that overload over the
     * (String, Exception) one, which a bare null would also match.
     */
    public ActivityNotFoundException(String message) {
        this(message, (String) null);
    }

    public ActivityNotFoundException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public ActivityNotFoundException(Exception cause){
        super(ERROR_CODE, cause);
    }
}
