/*
 * Receives a settings list's clicks, toggles, detail requests and refreshes; clicks and toggles
 * also pass the row position.
 */
package app.notification2;

public interface NotificationSettingListener {
    void onSettingClicked(NotificationSettingItem notificationSetting, int position);

    void onSettingToggled(NotificationSettingItem notificationSetting, int position, boolean enabled);

    void onSettingDetailRequested(NotificationSettingItem notificationSetting);

    void onSettingsRefresh();
}
