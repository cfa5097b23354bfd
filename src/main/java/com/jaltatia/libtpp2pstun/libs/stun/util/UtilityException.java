package com.jaltatia.libtpp2pstun.libs.stun.util;

/**
 * An exception that indicates that an error during utility methods has occured.
 */

public class UtilityException extends Exception {
    private static final long serialVersionUID = 3545800974716581680L;

    /**
     * Package-private, so only code in this package can create it.
     */
    UtilityException(String message) {
        super(message);
    }
}
