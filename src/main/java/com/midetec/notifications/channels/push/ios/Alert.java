/*
 * Models the alert of an Apple push, with a plain title and body or localization keys with their
 * argument lists.
 */
package com.midetec.notifications.channels.push.ios;

import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * APS Alert
 */
@Getter
@Setter
public class Alert {

    private String title;

    private String body;

    @SerializedName("title-loc-key")
    private String titleLocKey;

    @SerializedName("title-loc-args")
    private List<String> titleLocArgs;

    @SerializedName("loc-key")
    private String locKey;

    @SerializedName("loc-args")
    private List<String> locArgs;

    @SerializedName("action-loc-key")
    private String actionLocKey;

    /**
     * Has no SerializedName, so it is written under its Java field name.
     */
    private String launchImage;


}
