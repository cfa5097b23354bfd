/*
 * Defines the app's five notification channels. Each has a fixed channel id string, a string
 * resource for its display name and an Android importance level, and all are exposed in a shared
 * list.
 */
package com.jaltatia.hellotp.pushnotification;

import android.app.NotificationManager;

import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An Enum Class for store the notification channels information
 */
public enum NotificationChannelType {
    /**
     * The default and general channels use default importance; the safety, camera and security
     * channels use high importance.
     */
    DEFAULT_CHANNEL("DEFAULT_CHANNEL_ID", R.string.default_notification_channel, NotificationManager.IMPORTANCE_DEFAULT),
    GENERAL_CHANNEL("GENERAL_CHANNEL_ID", R.string.general_notification_channel, NotificationManager.IMPORTANCE_DEFAULT),
    SAFETY_CHANNEL("SAFETY_CHANNEL_ID", R.string.safety_notification_channel, NotificationManager.IMPORTANCE_HIGH),
    CAMERA_NOTIFICATION_CHANNEL("CAMERA_NOTIFICATION_CHANNEL_ID", R.string.camera_notification_channel, NotificationManager.IMPORTANCE_HIGH),
    SECURITY_CHANNEL("SECURITY_CHANNEL_ID", R.string.security_notification_channel, NotificationManager.IMPORTANCE_HIGH);

    /**
     * NotificationChannelType List
     */
    public static List<NotificationChannelType> CHANNEL_TYPE_LIST = new ArrayList<>();

    /**
     * The id of channel
     */
    private String channelID;

    public String getChannelID() {
        return channelID;
    }

    /**
     * The name of channel
     */
    private int channelName;

    public int getChannelName() {
        return channelName;
    }

    /**
     * The importance of the channel
     */
    private int channelImportance;

    public int getChannelImportance() {
        return channelImportance;
    }

    /**
     * The constructor cannot add to CHANNEL_TYPE_LIST, because enum constants are built before
     * that static field is assigned.
     */
    NotificationChannelType(String channelID, int channelName, int channelImportance) {
        this.channelID = channelID;
        this.channelName = channelName;
        this.channelImportance = channelImportance;
    }

    static {
        // Fills the list in declaration order, with DEFAULT_CHANNEL first.
        for (NotificationChannelType channelType : values()) {
            CHANNEL_TYPE_LIST.add(channelType);
        }
    }
}
