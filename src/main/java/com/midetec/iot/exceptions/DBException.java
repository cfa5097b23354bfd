/*
 * Checked counterpart of DBRuntimeException: it extends IOTException, so throwing methods must
 * declare it, and the caller supplies the error code each time since none is fixed here.
 */
package com.midetec.iot.exceptions;

@SuppressWarnings("serial")
public class DBException extends IOTException {

    public DBException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public DBException(Integer errorCode, String message, Exception cause) {
        super(errorCode, message, cause);
    }

    public DBException(Integer errorCode, Exception cause) {
        super(errorCode, cause);
    }

}
