/*
 * Builds the payload of an update-settings call, sent under the method name
 * updateNotificationSettings: a list of notification settings plus optional channel and throttle
 * settings. Builder methods fill the builder's fields, appending single settings one by one and
 * skipping nulls and repeats. build() copies the three values into a new request. The list keeps
 * the order in which distinct settings were first added.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Request;
import com.midetec.notifications.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class UpdateNotificationSettingsRequest extends Request {

    private List<NotificationSetting> settings;
    private NotificationSetting channelSettings;
    private NotificationSetting throttleSettings;

    @Override
    public String getMethod() {
        return "updateNotificationSettings";
    }

    public static UpdateNotificationSettingsRequest.Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Created lazily on the first non-null setting, so a build with no settings sets the
         * request's list to null.
         */
        private List<NotificationSetting> notificationSettings;
        private NotificationSetting channelSettings;
        private NotificationSetting throttleSettings;

        public UpdateNotificationSettingsRequest build() {
            UpdateNotificationSettingsRequest request = new UpdateNotificationSettingsRequest();
            // The request receives this list by reference, so settings added to the builder
            // afterwards also appear in it.
            request.setSettings(notificationSettings);
            request.setChannelSettings(channelSettings);
            request.setThrottleSettings(throttleSettings);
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
            // Relies on NotificationSetting.equals: adding S1, S2 and then a setting equal to S1
            // leaves [S1, S2].
            if (notificationSettings.contains(notificationSetting)) {
                return this;
            }
            notificationSettings.add(notificationSetting);
            return this;
        }

        /**
         * Routes every element through notificationSetting, inheriting its null and duplicate
         * skipping; a null list is ignored.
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
