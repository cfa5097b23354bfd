/*
 * Presenter contract for the settings list: init() loads the settings, and toggle and delete
 * requests carry the item and its row position.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.settinglist;

import app.notification2.NotificationSettingItem;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface SettingListPresenter extends MvpPresenter<SettingListView> {

    void updateSettingEnabled(NotificationSettingItem item, int pos, boolean enabled);

    void deleteSetting(NotificationSettingItem item, int pos);

    void init();
}
