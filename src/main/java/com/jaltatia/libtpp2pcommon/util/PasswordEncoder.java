package com.jaltatia.libtpp2pcommon.util;

/**
 * Writes a password into the fixed-size buffer a stream config carries it in.
 */
public class PasswordEncoder {

    /**
     * Copies the password's characters to the front of the buffer, as many as fit; the slots
     * after them are left as they are.
     */
    public void encode(char[] password, char[] buffer) {
        System.arraycopy(password, 0, buffer, 0, Math.min(password.length, buffer.length));
    }
}
