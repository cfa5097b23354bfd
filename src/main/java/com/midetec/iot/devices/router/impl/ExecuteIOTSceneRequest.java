/*
 * Request named "executeIOTScene" that holds three optional wrapper fields: a Long cloud scene id,
 * an Integer scene id and a Boolean flag for leaving Wi-Fi devices out. Nothing here requires
 * either id to be set or checks that the two agree.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class ExecuteIOTSceneRequest extends Request {

    private Long cloudSceneId;
    /**
     * Boolean wrapper, so besides true and false it reads null when the setter was never called.
     */
    private Boolean excludeWiFiDevices;
    private Integer sceneId;

    public Long getCloudSceneId() {
        return cloudSceneId;
    }

    public Boolean getExcludeWiFiDevices() {
        return excludeWiFiDevices;
    }

    public String getMethod() {
        return "executeIOTScene";
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setCloudSceneId(Long cloudSceneId) {
        this.cloudSceneId = cloudSceneId;
    }

    public void setExcludeWiFiDevices(Boolean excludeWiFiDevices) {
        this.excludeWiFiDevices = excludeWiFiDevices;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
