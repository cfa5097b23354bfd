package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

/**
 * Starts an edit of a scene by making its shadow copy.
 */
public class BeginChangesRequest extends Request {
    private String sceneId;

    @Override
    public String getMethod() {
        return "beginChanges";
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
