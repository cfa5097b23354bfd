package com.jaltatia.hellotp.features.activitycenter.setting.builder.mvp;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.notifications.model.NotificationSetting;

/**
 * Callbacks for saving a new notification setting, closing after an update, and reporting a
 * failed save.
 */
public interface SettingBuilderView extends MvpView {

    void onSettingSaved(NotificationSetting newSetting);

    void onSettingDismissed(NotificationSetting newSetting);

    void onSaveFailed();

    /**
     * Builds a fresh presenter for this screen, like createPresenter.
     */
    MvpPresenter createTpPresenter();
}
