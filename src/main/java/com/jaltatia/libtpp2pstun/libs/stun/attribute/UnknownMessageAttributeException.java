/*
 * Parsing exception that also records a MessageAttributeInterface$MessageAttributeType. The type
 * is assigned only in the constructor and read back through getType, so handlers can tell which
 * attribute kind was involved.
 */
package com.jaltatia.libtpp2pstun.libs.stun.attribute;

/**
 * Exception used when encountering unknown attributes.
 */
public class UnknownMessageAttributeException extends MessageAttributeParsingException {
    private static final long serialVersionUID = 5375193544145543299L;

    private MessageAttributeInterface$MessageAttributeType type;

    public UnknownMessageAttributeException(
            String message, MessageAttributeInterface$MessageAttributeType type) {
        super(message);
        this.type = type;
    }

    public MessageAttributeInterface$MessageAttributeType getType() {
        return type;
    }
}
