/*
 * Compares the two update times in reverse after handling missing times: two nulls tie, and a
 * single null sorts after the dated setting.
 */
package com.jaltatia.hellotp.features.notification;

import com.midetec.notifications.model.NotificationSetting;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders notification settings newest update first; a setting with no update time comes last.
 */
public class NotificationSettingUpdatedComparator implements Comparator<NotificationSetting> {

    @Override
    public int compare(NotificationSetting first, NotificationSetting second) {
        Date firstUpdated = first.getUpdatedOn();
        Date secondUpdated = second.getUpdatedOn();
        if (firstUpdated == null) {
            return secondUpdated == null ? 0 : 1;
        }
        if (secondUpdated == null) {
            return -1;
        }
        // Arguments are swapped to give descending order, so a setting updated at 2000 ms sorts
        // before one updated at 1000 ms.
        return secondUpdated.compareTo(firstUpdated);
    }
}
