/*
 * Lists the kinds returned by NotificationSetting.getType, which may also return null when none
 * applies.
 */
package com.midetec.notifications.model;

public enum NotificationSettingType {
    channel,
    event,
    deviceCategory,
    device,
}
