/*
 * Wraps a notification setting with a formatter for list display, giving its title, subtitle, icon
 * and enabled state.
 */
package app.notification2;

import android.graphics.drawable.Drawable;

import com.midetec.notifications.model.NotificationSetting;

import notifications.NotificationSettingFormatter;

import org.apache.commons.lang.BooleanUtils;

public class NotificationSettingItem {

    private NotificationSetting setting;

    private NotificationSettingFormatter formatter;

    public NotificationSettingItem(NotificationSetting setting, NotificationSettingFormatter formatter) {
        this.setting = setting;
        this.formatter = formatter;
    }

    /**
     * The title and subtitle fall back to an empty string, and the icon to null, when the setting
     * or the formatter is missing.
     */
    public String getTitle() {
        return formatter != null && setting != null
                ? formatter.getScheduleDescription(setting)
                : "";
    }

    public boolean isEnabled() {
        // A null enabled flag counts as off.
        return BooleanUtils.isTrue(setting.getEnabled());
    }

    public Drawable getIcon() {
        return formatter != null && setting != null
                ? formatter.getDeviceIcon(setting)
                : null;
    }

    public String getSubtitle() {
        return formatter != null && setting != null
                ? formatter.getSettingTitle(setting)
                : "";
    }

    public NotificationSetting getSetting() {
        return setting;
    }
}
