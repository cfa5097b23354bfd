/*
 * Checked header exception for failures while parsing a STUN message header, carrying only its
 * message.
 */
package com.jaltatia.libtpp2pstun.libs.stun.header;

/**
 * A message header parsing exception.
 */
public class MessageHeaderParsingException extends MessageHeaderException {
    private static final long serialVersionUID = 3544393617029607478L;

    public MessageHeaderParsingException(String message) {
        super(message);
    }
}
