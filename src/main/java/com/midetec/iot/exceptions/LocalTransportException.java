/*
 * Subtype of TransportException with the same caller-supplied code and constructors, so code
 * catching TransportException also catches it while narrower handlers can single it out.
 */
package com.midetec.iot.exceptions;

@SuppressWarnings("serial")
public class LocalTransportException extends TransportException {

    public LocalTransportException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public LocalTransportException(Integer errorCode, String message, Exception cause) {
        super(errorCode, message, cause);
    }

    public LocalTransportException(Integer errorCode, Exception cause) {
        super(errorCode, cause);
    }
}
