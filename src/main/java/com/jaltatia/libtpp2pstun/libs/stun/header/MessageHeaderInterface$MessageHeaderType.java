package com.jaltatia.libtpp2pstun.libs.stun.header;

/**
 * Enumeration of all message header types.
 */
public enum MessageHeaderInterface$MessageHeaderType {
    /**
     * Declaration order fixes ordinal(), so reordering changes ordinal values.
     */
    BindingRequest,
    BindingResponse,
    BindingErrorResponse,
    SharedSecretRequest,
    SharedSecretResponse,
    SharedSecretErrorResponse;
}
