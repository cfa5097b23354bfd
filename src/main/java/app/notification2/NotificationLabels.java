/*
 * Picks the layout for a notification setting row by its type. Event settings use the universal
 * layout, device and device-category settings use the device layout, and a null or any other type
 * uses the add layout.
 */
package app.notification2;

import com.midetec.notifications.model.NotificationSetting;

import app.resources4.LayoutRes2;

public class NotificationLabels {

    public static final int universalLabelRes = LayoutRes2.view_universal_notification_setting;
    public static final int deviceLabelRes = LayoutRes2.view_device_notification_stting;
    public static final int addLabelRes = LayoutRes2.view_add_notification_setting;

    public static int getLabelRes(NotificationSetting setting) {
        if (setting.getType() != null) {
            switch (setting.getType()) {
                case event:
                    return universalLabelRes;
                case deviceCategory:
                case device:
                    return deviceLabelRes;
                default:
                    break;
            }
        }
        return addLabelRes;
    }

}
