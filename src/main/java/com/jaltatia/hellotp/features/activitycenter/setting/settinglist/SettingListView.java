package com.jaltatia.hellotp.features.activitycenter.setting.settinglist;

import app.notification2.NotificationSettingItem;

/**
 * Row actions of the notification setting list, raised by SettingListAdapter: tap edits, long
 * press asks to delete, the switch toggles, and the add row starts a new setting.
 */
public interface SettingListView {

    void openSettingBuilder(NotificationSettingItem viewModel);

    void confirmDelete(NotificationSettingItem viewModel, int itemPosition);

    void setNotificationEnabled(NotificationSettingItem viewModel, int itemPosition, boolean isEnable);

    void onAddRuleClicked();
}
