/*
 * Lanmetro exception whose three constructors all use the fixed error code -99200, leaving only
 * the message and cause to the caller.
 */
package com.midetec.lanmetro.exceptions;

public class LanmeTroGeneralException extends LanmeTroException {

    public LanmeTroGeneralException(String message) {
        super(-99200, message);
    }

    public LanmeTroGeneralException(String message, Throwable cause) {
        super(-99200, message, cause);
    }

    public LanmeTroGeneralException(Throwable cause) {
        super(-99200, cause);
    }
}
