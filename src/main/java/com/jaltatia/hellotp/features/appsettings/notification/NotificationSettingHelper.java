/*
 * Answers whether a notification setting has a device with a device ID, treating a missing setting
 * or device as having no ID.
 */
package com.jaltatia.hellotp.features.appsettings.notification;

import com.midetec.notifications.model.NotificationSetting;

public class NotificationSettingHelper {

    public static boolean hasDeviceId(NotificationSetting setting) {
        if(setting == null) return false;
        if(setting.getDevice() == null) return false;
        return setting.getDevice().deviceIdExists();
    }
}
