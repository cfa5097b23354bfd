/*
 * Carries the payload of a create-settings call, tagged with the method name
 * createNotificationSettings: a list of notification settings plus optional channel and throttle
 * settings. The nested Builder gathers values and copies them into a fresh request in build().
 * List entries are collected one at a time, so nulls and duplicates are dropped along the way.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Request;
import com.midetec.notifications.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class CreateNotificationSettingsRequest extends Request {

    private List<NotificationSetting> settings;
    private NotificationSetting channelSettings;
    private NotificationSetting throttleSettings;

    @Override
    public String getMethod() {
        return "createNotificationSettings";
    }

    public static CreateNotificationSettingsRequest.Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Stays null until a non-null setting is added, so build() yields a null settings list
         * when none were given.
         */
        private List<NotificationSetting> notificationSettings;
        private NotificationSetting channelSettings;
        private NotificationSetting throttleSettings;

        public CreateNotificationSettingsRequest build() {
            CreateNotificationSettingsRequest request = new CreateNotificationSettingsRequest();
            request.setChannelSettings(channelSettings);
            request.setThrottleSettings(throttleSettings);
            // Hands over the builder's own list, not a copy, so settings added to the builder
            // later also change this request.
            request.setSettings(notificationSettings);
            return request;
        }


        public Builder channelSettings(NotificationSetting channelSettings) {
            this.channelSettings = channelSettings;
            return this;
        }

        public Builder notificationSetting(NotificationSetting notificationSetting) {
            if (notificationSetting == null) {
                return this;
            }
            if (notificationSettings == null) {
                notificationSettings = new ArrayList<>();
            }
            // Duplicates are judged by NotificationSetting.equals, and only the first of equal
            // settings is kept; adding A, B, A gives [A, B].
            if (notificationSettings.contains(notificationSetting)) {
                return this;
            }
            notificationSettings.add(notificationSetting);
            return this;
        }

        /**
         * Feeds each element through notificationSetting, so null elements and duplicates are
         * skipped. A null list is ignored, and an empty one leaves the builder unchanged,
         * including a still-null internal list.
         */
        public Builder notificationSettings(List<NotificationSetting> notificationSettings) {
            if (notificationSettings == null) {
                return this;
            }
            for (NotificationSetting notificationSetting : notificationSettings) {
                notificationSetting(notificationSetting);
            }
            return this;
        }

        public Builder throttleSettings(NotificationSetting throttleSettings) {
            this.throttleSettings = throttleSettings;
            return this;
        }
    }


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
