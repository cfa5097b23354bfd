/*
 * Presenter contract for a NotificationSettingView that takes a builder when a setting is created
 * or changed.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SettingBuilderView extends MvpPresenter<NotificationSettingView> {
    void onSettingCreated(NotificationSettingBuilder builder);
    void onSettingChanged(NotificationSettingBuilder builder);
}
