package com.midetec.iot.devices.router.impl;

/**
 * Enum used for setNickname API
 */

public enum SetNickNameErrorStatus {
    /**
     * Failure reasons a setNickname call can report; UNKNOWN_ERROR covers anything else.
     */
    EMPTY_NICKNAME_MAC_ADDRESS,
    NICKNAME_MAC_ADDRESS_EXCEEDS_LENGTH,
    NICKNAME_ALREADY_EXISTS,
    UNKNOWN_ERROR
}
