package com.midetec.iot.events.data;

/**
 * Lorme lor event data as read from or sent to a device or the cloud.
 */
public class LormeLorEventData extends EventData {

    private String friendlyDesc;

    public String getFriendlyDesc() {
        return friendlyDesc;
    }

    public void setFriendlyDesc(String friendlyDesc) {
        this.friendlyDesc = friendlyDesc;
    }
}
