package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

/**
 * Reports that the scene with this id was played, so its usage count goes up.
 */
public class ScenePlayedRequest extends Request {
    private Long id;

    @Override
    public String getMethod() {
        return "scenePlayed";
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
