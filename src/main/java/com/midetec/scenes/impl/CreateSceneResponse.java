/*
 * Response holding a single IOTScene; EditSceneResponse extends it unchanged.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Response;

public class CreateSceneResponse extends Response {
    private IOTScene scene;

    public IOTScene getScene() {
        return scene;
    }

    public void setScene(IOTScene scene) {
        this.scene = scene;
    }
}
