/*
 * Exception for a missing scene; its three constructors all pass one fixed error code to
 * DBRuntimeException, with the message, the cause or both.
 */
package com.midetec.db.android.exceptions;

import com.midetec.iot.exceptions.DBRuntimeException;

public class SceneNotFoundException extends DBRuntimeException {

    private final static int ERROR_CODE = -99012;

    public SceneNotFoundException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public SceneNotFoundException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public SceneNotFoundException(String meesage) {
        super(ERROR_CODE, meesage);
    }
}
