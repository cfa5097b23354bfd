package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

/**
 * Writes the shadow copy of a scene under edit back to the scene.
 */
public class ApplyChangesRequest extends Request {
    private String sceneId;

    @Override
    public String getMethod() {
        return "applyChanges";
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
