package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * TODO-DOC
 */
public class DeleteAudioFileRequest extends Request {

    private String id;

    @Override
    public String getMethod() {
        return "deleteAudioFile";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
