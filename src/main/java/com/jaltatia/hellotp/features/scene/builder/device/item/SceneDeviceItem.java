package com.jaltatia.hellotp.features.scene.builder.device.item;

import android.graphics.drawable.Drawable;

import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.scenes.impl.SceneControl;

/**
 * One device row of the scene device list: the device, whether it is picked for the scene, and
 * the control the scene runs on it.
 */
public class SceneDeviceItem {

    private String deviceId;
    private String deviceModel;
    private String name;
    private Drawable icon;
    private boolean online;
    private boolean unsupported;
    private boolean selected;
    private boolean dimmable;
    private DeviceState deviceState;
    private SceneControl sceneState;
    private IOTContext iotContext;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    public void setUnsupported(boolean unsupported) {
        this.unsupported = unsupported;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A dimmable light gets the preset row instead of the on/off row.
     */
    public boolean isDimmable() {
        return dimmable;
    }

    public void setDimmable(boolean dimmable) {
        this.dimmable = dimmable;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    /**
     * The control the scene sends to this device.
     */
    public SceneControl getSceneState() {
        return sceneState;
    }

    public void setSceneState(SceneControl sceneState) {
        this.sceneState = sceneState;
    }

    /**
     * The user and device a new control of this device is sent with.
     */
    public IOTContext getIotContext() {
        return iotContext;
    }

    public void setIotContext(IOTContext iotContext) {
        this.iotContext = iotContext;
    }
}
