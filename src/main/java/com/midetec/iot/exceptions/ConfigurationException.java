/*
 * Unchecked error with the fixed code -99009; its three constructors differ only in whether a
 * message, a cause or both reach IOTRuntimeException, and none lets the caller choose another
 * code.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class ConfigurationException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99009;

    public ConfigurationException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public ConfigurationException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public ConfigurationException(String message) {
        super(ERROR_CODE, message);
    }
}
