/*
 * Reply to getAudioFiles holding a list of AudioFile entries and an Integer maxFiles.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Result of the "getAudioFiles" call.
 */
public class GetAudioFilesResponse extends Response {

    /**
     * The setter stores the given list and the getter returns that same list, with no copy, so
     * callers share it.
     */
    private List<AudioFile> files;
    private Integer maxFiles;

    public List<AudioFile> getFiles() {
        return files;
    }

    public void setFiles(List<AudioFile> files) {
        this.files = files;
    }

    public Integer getMaxFiles() {
        return maxFiles;
    }

    public void setMaxFiles(Integer maxFiles) {
        this.maxFiles = maxFiles;
    }
}
