/*
 * Unchecked base for database errors in which the caller picks the error code. It adds nothing to
 * IOTRuntimeException beyond the type, which lets handlers catch DBGeneralException and any other
 * subclass together.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class DBRuntimeException extends IOTRuntimeException {

    public DBRuntimeException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public DBRuntimeException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DBRuntimeException(Integer errorCode, String message) {
        super(errorCode, message);
    }

}
