/*
 * Callbacks a notification setting screen receives when a setting loads, saves, or fails.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import com.midetec.notifications.model.NotificationSetting;

public interface NotificationSettingView extends MvpView {
    void onSettingLoaded(NotificationSetting setting);
    void onSettingsError();
    void onSettingSaved(NotificationSetting setting);
}
