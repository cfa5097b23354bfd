/*
 * Request for the addAudioFile call, giving a name and a url as plain strings; neither is checked
 * for null or format here.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "addAudioFile" call.
 */
public class AddAudioFileRequest extends Request {

    private String name;
    private String url;

    @Override
    public String getMethod() {
        return "addAudioFile";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
