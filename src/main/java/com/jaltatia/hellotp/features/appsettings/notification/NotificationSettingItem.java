/*
 * Abstract marker type with no members, used as the element type of the notification settings
 * list.
 */
package com.jaltatia.hellotp.features.appsettings.notification;

public abstract class NotificationSettingItem {
}
