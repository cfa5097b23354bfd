/*
 * Unchecked error with the fixed code -99042, taking a message, a cause, both, or a message with a
 * trace string.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class IOTEventRuntimeException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99042;

    public IOTEventRuntimeException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public IOTEventRuntimeException(Exception cause){
        super(ERROR_CODE, cause);
    }

    public IOTEventRuntimeException(String message){
        super(ERROR_CODE, message);
    }

    /**
     * The trace here is a String, so a literal null second argument matches both this overload and
     * (String, Exception); callers must cast it.
     */
    public IOTEventRuntimeException(String message, String trace){
        super(ERROR_CODE, message, trace);
    }

}
