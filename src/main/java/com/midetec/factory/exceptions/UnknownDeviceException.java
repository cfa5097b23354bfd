/*
 * Runtime error that every constructor tags with the fixed code -99004, passing the message, the
 * cause or both through to IOTRuntimeException.
 */
package com.midetec.factory.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class UnknownDeviceException extends IOTRuntimeException {

    public UnknownDeviceException(Exception e) {
        super(-99004, e);
    }

    public UnknownDeviceException(String message) {
        super(-99004, message);
    }

    public UnknownDeviceException(String message, Exception e) {
        super(-99004, message, e);
    }
}
