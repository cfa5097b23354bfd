/*
 * Maps each stream type to its lowercase protocol string; fromValue performs the reverse mapping.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Stream type, by its protocol value.
 */
public enum StreamType {

    AUDIO("audio"),
    DOWNLOAD_SNAPSHOT("download_snapshot"),
    MIXED("mixed"),
    SPEAKER("speaker"),
    VIDEO("video"),
    VIDEO_ON_DEMAND("video_on_demand");

    private final String value;

    StreamType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * A linear search that matches case-insensitively, so "VIDEO" and "video" both give VIDEO; an
     * unknown string or null returns null instead of throwing.
     */
    public static StreamType fromValue(String value) {
        for (StreamType item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
