/*
 * Gson-mapped device-locked event carrying only the event_message text. It is the type passed to
 * onReceiveDeviceLockedInfo.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class DeviceLockedInfo {
    @SerializedName("event_message")
    private String eventMessage;

    public String getEventMessage() {
        return eventMessage;
    }
    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }
}
