package com.midetec.iot.devices.camera;

/**
 * Video channel resolution as read from or sent to a device or the cloud.
 */
public class VideoChannelResolution {

    private Integer channel;
    private String resolution;

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
