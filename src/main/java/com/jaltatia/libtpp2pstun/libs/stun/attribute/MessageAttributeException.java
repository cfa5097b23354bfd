/*
 * Checked base exception for STUN message attribute errors; the attribute parsing exceptions
 * extend it.
 */
package com.jaltatia.libtpp2pstun.libs.stun.attribute;

/**
 * A general attribute exception base.
 */
public class MessageAttributeException extends Exception {
    private static final long serialVersionUID = 3258131345099404850L;

    public MessageAttributeException(String message) {
        super(message);
    }
}
