/*
 * Unchecked error with the fixed code -99000, built from a message, a cause or both.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class CodecException extends IOTRuntimeException {

    /**
     * Same value as GeneralException's default code, so catching by code alone won't tell the two
     * apart.
     */
    private static final int ERROR_CODE = -99000;


    public CodecException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

    public CodecException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public CodecException(String message) {
        super(ERROR_CODE, message);
    }
}
