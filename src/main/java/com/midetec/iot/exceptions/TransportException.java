/*
 * Unchecked transport error whose code always comes from the caller. It is the base of
 * LocalTransportException and passes a message, a cause or both straight to IOTRuntimeException.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class TransportException extends IOTRuntimeException {

    public TransportException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public TransportException(Integer errorCode, String message, Exception cause) {
        super(errorCode, message, cause);
    }

    public TransportException(Integer errorCode, Exception cause) {
        super(errorCode, cause);
    }

}
