/*
 * Unchecked catch-all error with the default code -99000. When built around a cause, the code is
 * whatever ExceptionUtils.resolveErrorCode returns for that cause and the default. The
 * message-only and message-with-trace forms always use -99000.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.ExceptionUtils;
import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class GeneralException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99000;

    public GeneralException(String message, Throwable cause) {
        super(ExceptionUtils.resolveErrorCode(cause, ERROR_CODE), message, cause);
    }

    public GeneralException(String message, String trace) {
        super(ERROR_CODE, message, trace);
    }

    public GeneralException(Throwable cause) {
        super(ExceptionUtils.resolveErrorCode(cause, ERROR_CODE), cause);
    }

    public GeneralException(String message) {
        super(ERROR_CODE, message);
    }
}
