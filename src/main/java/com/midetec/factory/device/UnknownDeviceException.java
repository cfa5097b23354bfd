/*
 * Runtime exception raised when no device implementation can be resolved; each constructor passes
 * the same fixed error code to IOTRuntimeException.
 */
package com.midetec.factory.device;

import com.midetec.common.exceptions.IOTRuntimeException;

public class UnknownDeviceException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99004;

    public UnknownDeviceException(String msg) {
        super(ERROR_CODE, msg);
    }

    public UnknownDeviceException(String msg, Exception e) {
        super(ERROR_CODE, msg, e);
    }

    public UnknownDeviceException(Exception e) {
        super(ERROR_CODE, e);
    }
}
