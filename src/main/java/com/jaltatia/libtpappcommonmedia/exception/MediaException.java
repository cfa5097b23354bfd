package com.jaltatia.libtpappcommonmedia.exception;

/** A failure of the media library (stream, download, record), carrying the library's error code. */
public class MediaException extends Exception {

    private final int errorCode;

    public MediaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
