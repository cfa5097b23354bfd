/*
 * Names the three kinds of IoT push event and maps each one to its wire string, such as
 * "IOT.DEVICE".
 */
package com.jaltatia.hellotp.pushnotification.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum IotEventType {
    IOT_LOCATION ("IOT.LOCATION"),
    IOT_DEVICE ("IOT.DEVICE"),
    IOT_SMART_ACTION ("IOT.SMART_ACTIONS");

    private String value;

    IotEventType(String value) {
        this.value = value;
    }
    @Nullable
    public static IotEventType fromValue(String value) {
        if(!TextUtils.isEmpty(value)) {
            for (IotEventType eventType : IotEventType.values()) {
                if (eventType.getValue().equalsIgnoreCase(value)) {
                    return eventType;
                }
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
