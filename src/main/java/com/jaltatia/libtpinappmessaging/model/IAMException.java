package com.jaltatia.libtpinappmessaging.model;

/**
 * Error of the in-app messaging flow (material download, splash timeout) with its error code.
 */
public class IAMException extends Exception {
    private final int errorCode;

    public IAMException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
