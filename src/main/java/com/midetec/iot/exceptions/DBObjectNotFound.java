/*
 * Unchecked error with the fixed code -99402, taking a message, a cause or both. Like
 * DBObjectLimitReachedException, it sits beside DBRuntimeException in the hierarchy, not under it.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class DBObjectNotFound extends IOTRuntimeException {

    private static final int ERROR_CODE = -99402;

    public DBObjectNotFound(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public DBObjectNotFound(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public DBObjectNotFound(String message) {
        super(ERROR_CODE, message);
    }
}
