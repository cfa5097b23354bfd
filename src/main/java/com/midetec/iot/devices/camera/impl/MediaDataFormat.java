/*
 * Ties each media format constant to its string value and looks constants up by that value.
 */
package com.midetec.iot.devices.camera.impl;

public enum MediaDataFormat {

    IMAGE_JPEG("image/jpeg"),
    VIDEO_H264("video/x-h264"),
    AUDIO_AAC("audio/x-aac"),
    AUDIO_G711A("audio/g711a"),
    AUDIO_G711U("audio/g711u"),
    EVENT_LAST_FRAME("lastvideoframe"),
    EVENT_END_FRAME("endvideoframe");

    public static MediaDataFormat fromValue(String value) {
        // Matches case-insensitively, so "VIDEO/X-H264" yields VIDEO_H264; an unknown string or
        // null yields null, since equalsIgnoreCase(null) is false.
        for (MediaDataFormat mediaDataFormat : values()) {
            if (mediaDataFormat.value.equalsIgnoreCase(value)) {
                return mediaDataFormat;
            }
        }

        return null;
    }

    private String value;

    MediaDataFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
