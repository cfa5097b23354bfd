package com.jaltatia.libiotcloud.bean;

import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType;

import java.io.Serializable;

/**
 * One device's message subscription: the message types switched off for it, one bit each
 * (EnumMsgSubscribeType.getBit), so a new item is subscribed to every type.
 */
public class SubscribeItemBean implements Serializable {
    private String deviceId;
    private long deviceSubscribeOffBit;

    public SubscribeItemBean(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDeviceSubscribeOffBit() {
        return deviceSubscribeOffBit;
    }

    public void setDeviceSubscribeOffBit(long deviceSubscribeOffBit) {
        this.deviceSubscribeOffBit = deviceSubscribeOffBit;
    }

    /** Subscribes the device to the type again by clearing its off bit; a null type changes nothing. */
    public void addSubscribeFunc(EnumMsgSubscribeType type) {
        if (type != null) {
            deviceSubscribeOffBit &= ~type.getBit();
        }
    }

    /** Switches the type off for the device by setting its off bit; a null type changes nothing. */
    public void removeSubscribeFunc(EnumMsgSubscribeType type) {
        if (type != null) {
            deviceSubscribeOffBit |= type.getBit();
        }
    }

    public boolean isSubscribeCameraMotion() {
        return (deviceSubscribeOffBit & EnumMsgSubscribeType.CAMERA_MOTION.getBit()) == 0;
    }
}
