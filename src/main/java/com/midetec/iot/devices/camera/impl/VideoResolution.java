/*
 * Video resolutions, each with a text label, pixel width and height, and a maximum zoom factor.
 * Gson reads and writes each constant by its SerializedName, which matches the label held in
 * value, so JSON and fromValue use the same text. fromValue turns a label back into a constant.
 */
package com.midetec.iot.devices.camera.impl;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.exceptions.IOTRuntimeException;

public enum VideoResolution {
    /**
     * Each SerializedName must stay equal to the first constructor argument, or JSON names and
     * fromValue lookups would stop agreeing.
     */
    @SerializedName("2560x1440")
    RESOLUTION_2560x1440("2560x1440", 2560, 1440, 12),
    @SerializedName("2304x1296")
    RESOLUTION_2304x1296("2304x1296", 2304, 1296, 10),
    @SerializedName("1080P")
    RESOLUTION_1080P("1080P", 1920, 1080, 8),
    @SerializedName("720P")
    RESOLUTION_720P("720P", 1280, 720, 6),
    @SerializedName("360P")
    RESOLUTION_360P("360P", 640, 360, 2);

    private String value;
    private int width;
    private int height;
    /**
     * Stored as a float, although every constant passes a whole number, for example 12 for
     * 2560x1440 and 2 for 360P.
     */
    private float maxZoom;

    private VideoResolution(String value, int width, int height, float maxZoom) {
        this.value = value;
        this.width = width;
        this.height = height;
        this.maxZoom = maxZoom;
    }

    /**
     * Scans all constants in declaration order and compares labels without regard to case, so
     * "1080p" returns RESOLUTION_1080P. An unknown label, or null (equalsIgnoreCase(null) is
     * false), returns null instead of throwing, so callers must check for null.
     */
    public static VideoResolution fromValue(String value) throws IOTRuntimeException {
        for (VideoResolution videoResolution : values()) {
            if (videoResolution.getValue().equalsIgnoreCase(value)) {
                return videoResolution;
            }
        }
        return null;
    }

    public int getHeight() {
        return height;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public String getValue() {
        return value;
    }

    public int getWidth() {
        return width;
    }
}
