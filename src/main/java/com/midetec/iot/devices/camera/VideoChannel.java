package com.midetec.iot.devices.camera;

/**
 * Video channel as read from or sent to a device or the cloud.
 */
public class VideoChannel {

    private Integer channel;
    private Integer quality;

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }
}
