/*
 * Holds the settings returned by a retrieve call: a list of notification settings plus separate
 * channel and throttle settings. All are set and read through plain accessors that neither check
 * nor copy their arguments.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Response;
import com.midetec.notifications.model.NotificationSetting;

import java.util.List;

public class RetrieveNotificationSettingsResponse extends Response {


    /**
     * Left null when the response does not set it; callers should not assume an empty list.
     */
    private List<NotificationSetting> settings;
    private NotificationSetting channelSettings;
    private NotificationSetting throttleSettings;

    public NotificationSetting getChannelSettings() {
        return channelSettings;
    }

    public List<NotificationSetting> getSettings() {
        return settings;
    }

    public NotificationSetting getThrottleSettings() {
        return throttleSettings;
    }

    public void setChannelSettings(NotificationSetting channelSettings) {
        this.channelSettings = channelSettings;
    }

    public void setSettings(List<NotificationSetting> settings) {
        this.settings = settings;
    }

    public void setThrottleSettings(NotificationSetting throttleSettings) {
        this.throttleSettings = throttleSettings;
    }
}
