/*
 * Unchecked error with the fixed code -99404; it extends IOTRuntimeException directly, not
 * DBRuntimeException, so a handler for DBRuntimeException won't catch it.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class DBObjectLimitReachedException extends IOTRuntimeException {

    private final static int ERROR_CODE = -99404;

    public DBObjectLimitReachedException(String message, String trace) {
        super(ERROR_CODE, message, trace);
    }

    /**
     * Passes a null trace; the cast selects the String-trace constructor, since a bare null would
     * match both two-argument ones.
     */
    public DBObjectLimitReachedException(String message) {
        this(message, (String) null);
    }

    public DBObjectLimitReachedException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public DBObjectLimitReachedException(Exception cause){
        super(ERROR_CODE, cause);
    }
}
