package com.jaltatia.hellotp.features.activitycenter.setting.builder.mvp;

import com.jaltatia.hellotp.features.activitycenterold.setting.builder.NotificationSettingBuilder;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Sends the setting built by the pages: saveSetting creates a new one, updateSetting changes the
 * existing one with the builder's setting id.
 */
public interface SettingBuilderPresenter extends MvpPresenter<SettingBuilderView> {

    void saveSetting(NotificationSettingBuilder settingBuilder);

    void updateSetting(NotificationSettingBuilder settingBuilder);
}
