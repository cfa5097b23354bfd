/*
 * Unchecked error with the fixed code -99043, distinct from InvalidIotEventException's -99041, so
 * handlers can separate unsupported events from invalid ones by code.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class IotEventNotSupportedException extends IOTRuntimeException {

    private final static int ERROR_CODE = -99043;

    public IotEventNotSupportedException(String message, String trace) {
        super(ERROR_CODE, message, trace);
    }

    /**
     * Routes to the trace constructor with a null trace; without the cast the call would not
     * compile.
     */
    public IotEventNotSupportedException(String message) {
        this(message, (String) null);
    }

    public IotEventNotSupportedException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public IotEventNotSupportedException(Exception cause){
        super(ERROR_CODE, cause);
    }

}
