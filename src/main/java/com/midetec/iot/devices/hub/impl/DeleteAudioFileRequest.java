/*
 * Request for the deleteAudioFile call, naming the file by one id string, which stays null until
 * set.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "deleteAudioFile" call.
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
