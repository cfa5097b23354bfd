/*
 * Unchecked error with the fixed code -99038 whose message constructors prepend a fixed phrase;
 * the cause-only constructor leaves the message to IOTRuntimeException.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class OutOfTimeException extends IOTRuntimeException {

    private static final int ERROR_CODE = -99038;
    /**
     * Prepended by every constructor that takes a message: "close" becomes "failed due to invalid
     * time of action : close", and a null message becomes the phrase followed by "null".
     */
    private static String msg = "failed due to invalid time of action : ";


    public OutOfTimeException(String message, Throwable cause) {
        super(ERROR_CODE, msg + message, cause);
    }

    public OutOfTimeException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public OutOfTimeException(String message) {
        super(ERROR_CODE, msg + message);
    }

    public OutOfTimeException(String message, String trace) {
        super(ERROR_CODE, msg + message, trace);
    }


}
