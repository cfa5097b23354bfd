/*
 * Unchecked database error that fixes the code -99400 and passes it, with a message, cause or
 * both, up through DBRuntimeException, so handlers catching DBRuntimeException also catch it.
 */
package com.midetec.iot.exceptions;

@SuppressWarnings("serial")
public class DBGeneralException extends DBRuntimeException {

    private static final int ERROR_CODE = -99400;

    public DBGeneralException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public DBGeneralException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public DBGeneralException(String message) {
        super(ERROR_CODE, message);
    }
}
