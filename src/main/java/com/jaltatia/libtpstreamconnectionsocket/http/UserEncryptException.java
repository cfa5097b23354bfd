/*
 * Checked exception with no type relation to EncryptException, though it has the same constructors
 * and the same EMPTY_EXCEPTION text.
 */
package com.jaltatia.libtpstreamconnectionsocket.http;

public class UserEncryptException extends Exception {

    public static final String EMPTY_EXCEPTION = "psw is error";

    public UserEncryptException(String msg) {
        super(msg);
    }

    public UserEncryptException(String message, Throwable cause) {
        super(message, cause);
    }

    public UserEncryptException(Throwable cause) {
        super(cause);
    }
}
