/*
 * Unchecked error with the fixed public code -99016, which handlers can read as
 * IntegrationException.ERROR_CODE. It is built from a message, a cause or both.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class IntegrationException extends IOTRuntimeException {

    public final static int ERROR_CODE = -99016;

    public IntegrationException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public IntegrationException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public IntegrationException(String message) {
        super(ERROR_CODE, message);
    }
}
