/*
 * Response holding one IOTScene through plain accessors; the scene is null until setScene is
 * called.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Response;

public class GetSceneResponse extends Response {
    private IOTScene scene;

    public IOTScene getScene() {
        return scene;
    }

    public void setScene(IOTScene scene) {
        this.scene = scene;
    }
}
