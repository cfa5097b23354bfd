/*
 * Holds a notification and a serialized event string for an Android push.
 */
package com.midetec.notifications.channels.push.android;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;
import com.midetec.iot.notifications.model.Notification;
import com.midetec.notifications.channels.push.IotEvent;
import lombok.Getter;
import lombok.Setter;

@Setter
public class PayloadWrapper {

    @Getter
    private Notification notification;

    /**
     * Serialized under the JSON key KASAEvent; it holds text, not a nested object.
     */
    @Getter
    @SerializedName("KASAEvent")
    private String kasaEvent;

    public void setKasaEvent(final String kasaEvent) {
        this.kasaEvent = kasaEvent;
    }

    /**
     * Converts the event to JSON text before storing it.
     */
    public void setKasaEvent(final IotEvent<JsonObject> kasaEvent) {
        this.kasaEvent = Utils.toJSON(kasaEvent);
    }
}
