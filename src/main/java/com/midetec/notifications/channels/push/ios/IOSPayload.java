/*
 * Holds the iOS push content: the aps dictionary, a notification, and the event as a JSON string.
 */
package com.midetec.notifications.channels.push.ios;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.events.Message;
import com.midetec.iot.notifications.model.Notification;
import com.midetec.notifications.channels.push.IotEvent;
import lombok.Getter;
import lombok.Setter;

/**
 * IOS specific push payload.
 */
@Getter
@Setter
public class IOSPayload {

    private APS aps;

    @SerializedName("KASAEvent")
    private String kasaEvent;

    public void setKasaEvent(String kasaEvent) {
        this.kasaEvent = kasaEvent;
    }

    /**
     * Builds an IotEvent from the message and stores it as JSON text; a missing event id or
     * timestamp is generated.
     */
    public void setKasaEvent(Message message) {
        setKasaEvent(JsonUtils.toJSON(IotEvent.fromMessage(message)));
    }

    @Getter
    @Setter
    private Notification notification;

    public static class Builder {

    }
}
