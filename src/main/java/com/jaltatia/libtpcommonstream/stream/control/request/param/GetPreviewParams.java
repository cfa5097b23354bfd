/*
 * Shared payload for the preview, audio change and resolution change requests, made of channels,
 * resolutions and audio lists plus a device id. The three lists start empty, and the getters
 * return them directly so they can be filled in place.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPreviewParams {

    private String deviceId;

    @SerializedName("channels")
    private List<Integer> channels;

    @SerializedName("resolutions")
    private List<String> resolutions;

    @SerializedName("audio")
    private List<String> audio;

    public GetPreviewParams() {
        channels = new ArrayList<>();
        resolutions = new ArrayList<>();
        audio = new ArrayList<>();
    }

    public List<String> getAudio() {
        return audio;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getResolutions() {
        return resolutions;
    }

    /**
     * Setters keep the given reference, so null replaces the empty default.
     */
    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setResolutions(List<String> resolutions) {
        this.resolutions = resolutions;
    }
}
