/*
 * Describes one preset: its index, name and wait time, which EditPresetRequest also sets, plus a
 * server URL, a path and a snapshot URL. It is the element type of the GetAllPresetResponse
 * listing. Every field is boxed or a String and stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Preset attribute as read from or sent to a device or the cloud.
 */
public class PresetAttribute {

    private String apiServerURL;
    /**
     * Matches the Integer index field carried by DeletePresetRequest and EditPresetRequest.
     */
    private Integer index;
    private String name;
    private String path;
    private String presetSnapshotUrl;
    private Integer waitTime;

    public String getApiServerURL() {
        return apiServerURL;
    }

    public void setApiServerURL(String apiServerURL) {
        this.apiServerURL = apiServerURL;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPresetSnapshotUrl() {
        return presetSnapshotUrl;
    }

    public void setPresetSnapshotUrl(String presetSnapshotUrl) {
        this.presetSnapshotUrl = presetSnapshotUrl;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }
}
