package com.midetec.iot.events.data;

/**
 * TODO-DOC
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
