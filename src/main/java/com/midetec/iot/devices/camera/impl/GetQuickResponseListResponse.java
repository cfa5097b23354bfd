/*
 * Holds a quick-response-list reply: the QuickResponseFile entries and an Integer maxFile value.
 * The list is stored and returned as the same reference, so changes made through getFiles() show
 * up in this object.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.QuickResponseFile;

import java.util.List;

public class GetQuickResponseListResponse extends Response {
    private List<QuickResponseFile> files;
    private Integer maxFile;

    public List<QuickResponseFile> getFiles() {
        return this.files;
    }

    public Integer getMaxFile() {
        return this.maxFile;
    }

    public void setFiles(List<QuickResponseFile> files) {
        this.files = files;
    }

    public void setMaxFile(Integer maxFile) {
        this.maxFile = maxFile;
    }
}
