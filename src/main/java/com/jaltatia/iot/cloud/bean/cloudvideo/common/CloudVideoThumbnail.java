/*
 * Describes a video thumbnail by its URI plus an integer start offset and length. Nothing checks
 * these values, so negative numbers pass through unchanged.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

public class CloudVideoThumbnail {
    private int length;
    private int startOffset;
    private String uri;

    public int getLength() {
        return length;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public String getUri() {
        return uri;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
