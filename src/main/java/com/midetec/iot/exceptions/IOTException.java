/*
 * Checked base exception that stores an Integer error code alongside the standard message and
 * cause, exposed through getErrorCode.
 */
package com.midetec.iot.exceptions;

@SuppressWarnings("serial")
public class IOTException extends Exception {

    private Integer errorCode;

    /**
     * toString prefers this field's message, and falls back to getMessage() while the field is
     * null.
     */
    private Exception exception;

    public IOTException(Integer errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Unlike Throwable's default, no class name is prepended; with the (code, cause)
        // constructor, getMessage() is the cause's toString(), per Exception(Throwable).
        return this.exception != null ? this.exception.getMessage() : this.getMessage();
    }

    public IOTException(Integer errorCode, String message, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public IOTException(Integer errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
