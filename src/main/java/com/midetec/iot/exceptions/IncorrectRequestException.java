/*
 * Unchecked error for bad requests in which every constructor requires the caller's own code,
 * unlike InvalidRequestException, which fixes -20104. A message, a cause or both pass through to
 * IOTRuntimeException.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class IncorrectRequestException extends IOTRuntimeException {

    public IncorrectRequestException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public IncorrectRequestException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public IncorrectRequestException(Integer errorCode, String message) {
        super(errorCode, message);
    }

}
