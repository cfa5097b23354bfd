/*
 * Lists twelve STUN message attribute kinds; UnknownMessageAttributeException carries one of them
 * alongside its message.
 */
package com.jaltatia.libtpp2pstun.libs.stun.attribute;

/**
 * Enumeration of all message attribute types.
 */
public enum MessageAttributeInterface$MessageAttributeType {
    MappedAddress,
    ResponseAddress,
    ChangeRequest,
    SourceAddress,
    ChangedAddress,
    Username,
    Password,
    MessageIntegrity,
    ErrorCode,
    UnknownAttribute,
    ReflectedFrom,
    Dummy;
}
