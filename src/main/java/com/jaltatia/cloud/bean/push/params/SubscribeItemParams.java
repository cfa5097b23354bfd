/*
 * Builds one device's subscription by appending message types one at a time.
 */
package com.jaltatia.cloud.bean.push.params;

import java.util.ArrayList;
import java.util.List;

/**
 * The message types one device is subscribed to.
 */
public class SubscribeItemParams {
    private String deviceId;
    /**
     * Starts empty and is never reassigned, so it is never null; duplicate types are kept.
     */
    private List<String> messageTypeList = new ArrayList<>();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the live list itself, so changes made through it alter this object.
     */
    public List<String> getMessageTypeList() {
        return messageTypeList;
    }

    public void addMessageType(String messageType) {
        messageTypeList.add(messageType);
    }
}
