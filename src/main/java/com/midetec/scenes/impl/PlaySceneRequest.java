/*
 * Request to play a scene, carrying the scene id and a DeviceCondition named exclude; getMethod
 * reports "playScene".
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.DeviceCondition;

public class PlaySceneRequest extends Request {
    private DeviceCondition exclude;
    /**
     * Boxed Long, so it stays null until setId is called.
     */
    private Long id;
    /**
     * Deprecated alternatives to id: a string _id and a whole IOTScene. Nothing here links them to
     * id or to each other.
     */
    @Deprecated
    private String _id;
    @Deprecated
    private IOTScene iotScene;

    /**
     * The _id accessors are named after the field, not in get/set style; the overload taking a
     * String is the setter.
     */
    @Deprecated
    public String _id() {
        return _id;
    }

    public DeviceCondition getExclude() {
        return exclude;
    }

    public Long getId() {
        return id;
    }

    @Deprecated
    public IOTScene getIotScene() {
        return iotScene;
    }

    @Override
    public String getMethod() {
        return "playScene";
    }

    public void setExclude(DeviceCondition exclude) {
        this.exclude = exclude;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Deprecated
    public void setIotScene(IOTScene iotScene) {
        this.iotScene = iotScene;
    }

    @Deprecated
    public void _id(String _id) {
        this._id = _id;
    }
}
