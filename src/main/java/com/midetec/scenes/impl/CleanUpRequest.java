package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

import java.util.List;

/**
 * Names the scenes whose leftover shadow copies are to be removed.
 */
public class CleanUpRequest extends Request {
    private List<String> scenes;

    @Override
    public String getMethod() {
        return "cleanUp";
    }

    public List<String> getScenes() {
        return scenes;
    }

    public void setScenes(List<String> scenes) {
        this.scenes = scenes;
    }
}
