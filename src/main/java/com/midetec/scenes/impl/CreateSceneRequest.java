/*
 * Request carrying one IOTScene, with getMethod reporting "createScene". EditSceneRequest reuses
 * this scene field and changes only the method name.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

public class CreateSceneRequest extends Request {
    private IOTScene scene;

    @Override
    public String getMethod() {
        return "createScene";
    }

    public IOTScene getScene() {
        return scene;
    }

    public void setScene(IOTScene scene) {
        this.scene = scene;
    }

}
