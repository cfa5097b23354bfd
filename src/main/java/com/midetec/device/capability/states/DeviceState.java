/*
 * Carries a mutable snapshot of a device's state: power, brightness, color temperature, color,
 * scene and camera settings. Every field is an object type that starts null, so an unset property
 * stays distinct from zero or false. Nothing here checks ranges.
 */
package com.midetec.device.capability.states;

import com.midetec.device.capability.states.model.CameraDeviceState;
import com.midetec.device.capability.states.model.Color;

public class DeviceState {
    private Boolean onOff;
    private Integer brightness;
    private Integer colorTemperature;
    /**
     * The getters hand back the same Color and CameraDeviceState objects that were set, so
     * changing them later changes this state too.
     */
    private Color color;
    private Long sceneId;
    private CameraDeviceState camera;

    public Integer getBrightness() {
        return brightness;
    }

    public CameraDeviceState getCamera() {
        return camera;
    }

    public Color getColor() {
        return color;
    }

    public Integer getColorTemperature() {
        return colorTemperature;
    }

    public Boolean getOnOff() {
        return onOff;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setCamera(CameraDeviceState camera) {
        this.camera = camera;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setColorTemperature(Integer colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setOnOff(Boolean onOff) {
        this.onOff = onOff;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }
}
