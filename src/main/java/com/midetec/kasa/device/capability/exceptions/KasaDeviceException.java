/*
 * Exception type for Kasa device errors that carries an integer error code with a message, a cause
 * or both, passing every argument unchanged to IOTRuntimeException.
 */
package com.midetec.kasa.device.capability.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class KasaDeviceException extends IOTRuntimeException {

    public KasaDeviceException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public KasaDeviceException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public KasaDeviceException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

}
