/*
 * Models the Apple aps dictionary; hyphenated keys come from SerializedName, and the two Integer
 * flags stay null unless set.
 */
package com.midetec.notifications.channels.push.ios;

import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import lombok.Setter;

/**
 * APS (Apple Push Notification Service)
 */

@Getter
@Setter
public class APS {
    private Alert alert;

    private String sound;

    private String category;

    @SerializedName("mutable-content")
    private Integer mutableContent;

    @SerializedName("content-available")
    private Integer contentAvailable;
}
