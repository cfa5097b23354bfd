/*
 * Checked attribute exception for failures while parsing attributes;
 * UnknownMessageAttributeException narrows it further.
 */
package com.jaltatia.libtpp2pstun.libs.stun.attribute;

/**
 * An attribute parsing exception.
 */
public class MessageAttributeParsingException extends MessageAttributeException {
    private static final long serialVersionUID = 3258409534426263605L;

    public MessageAttributeParsingException(String message) {
        super(message);
    }
}
