package com.jaltatia.security.exception;

/**
 * Unchecked failure of a security operation (cipher, key or certificate), named by its error code.
 */
public class SecException extends RuntimeException {

    private final int errCode;

    public SecException(int errCode) {
        super("security error " + errCode);
        this.errCode = errCode;
    }

    public SecException(int errCode, Throwable cause) {
        super("security error " + errCode, cause);
        this.errCode = errCode;
    }
}
