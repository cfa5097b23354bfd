package com.midetec.iot.devices.common;

/**
 * Format used in RTC session description messaging.
 */
public enum RTCSessionDescriptionFormat {
    /**
     * SDP is the only format defined.
     */
    SDP
}
