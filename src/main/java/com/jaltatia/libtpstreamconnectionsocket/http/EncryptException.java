/*
 * Checked exception built from a message, a cause or both; EMPTY_EXCEPTION is a fixed message text
 * to pass in.
 */
package com.jaltatia.libtpstreamconnectionsocket.http;

public class EncryptException extends Exception {

    public static final String EMPTY_EXCEPTION = "psw is error";

    public EncryptException(String msg) {
        super(msg);
    }

    public EncryptException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncryptException(Throwable cause) {
        super(cause);
    }
}
