package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

/**
 * Removes one scene, named by numeric id or by the deprecated string id.
 */
public class RemoveSceneRequest extends Request {
    private Long id;
    @Deprecated
    private String _id;

    @Override
    public String getMethod() {
        return "removeScene";
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Deprecated
    public String _id() {
        return _id;
    }

    @Deprecated
    public void _id(String _id) {
        this._id = _id;
    }
}
