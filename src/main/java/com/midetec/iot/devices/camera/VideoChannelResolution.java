package com.midetec.iot.devices.camera;

/**
 * TODO-DOC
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
