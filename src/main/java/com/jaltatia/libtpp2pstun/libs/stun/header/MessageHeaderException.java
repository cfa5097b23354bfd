package com.jaltatia.libtpp2pstun.libs.stun.header;

/**
 * A general message header exception base.
 */
public class MessageHeaderException extends Exception {
    /**
     * Fixed so that serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = 3689066248944103737L;

    public MessageHeaderException(String message) {
        super(message);
    }
}
