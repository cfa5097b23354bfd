/*
 * Picks one video summary setting and one main setting from a device's notification settings,
 * after ordering them with NotificationSettingUpdatedComparator. It returns them in a map keyed by
 * the DeviceNotificationSettingType values. The rest of the presenter's behavior comes from
 * NotificationSettingPresenter, which gets the AppConfig and the NotificationSettingsApi as
 * passed.
 */
package app.notification;

import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.jaltatia.hellotp.features.notification.NotificationSettingUpdatedComparator;
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.notifications.model.NotificationSetting;

import app.config.AppConfig;
import notification.NotificationSettingPresenter;
import notificationsettings.NotificationSettingHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps notification settings by setting type
 */

public class NotificationSettingsMapper extends NotificationSettingPresenter implements NotificationSettingsPolicy {

    public NotificationSettingsMapper(AppConfig appContext, NotificationSettingsApi notificationSettingsApi){
        super(appContext, notificationSettingsApi);
    }

    /**
     * Sorts the notification settings and picks the first video summary setting and the first main setting
     * @return A hashmap keyed by setting type, containing the settings found.
     */
    @Override
    protected Map<String, NotificationSetting> findMainSetting(List<NotificationSetting> settings, DeviceContext deviceContext) {
        // Sorts the caller's list in place, so its order has changed after the call. A null list
        // throws NullPointerException, and an empty list gives an empty map.
        Collections.sort(settings, new NotificationSettingUpdatedComparator());
        Map<String, NotificationSetting> settingByDevice = new HashMap<String, NotificationSetting>();
        boolean isFoundVideoSummary = false;
        boolean isFoundMain = false;
        for (NotificationSetting setting : settings) {
            // Video summary is tested first, so a setting that is both video summary and main
            // counts as video summary while none has been found yet.
            if (NotificationSettingHelper.isVideoSummary(setting) && !isFoundVideoSummary) {
                isFoundVideoSummary = true;
                settingByDevice.put(DeviceNotificationSettingType.VIDEO_SUMMARY.getValue(), setting);
            } else if (NotificationSettingHelper.isMainSetting(setting) && !isFoundMain) {
                isFoundMain = true;
                settingByDevice.put(DeviceNotificationSettingType.MAIN.getValue(), setting);
            }
        }
        // The map holds zero, one or two entries, and a type with no match simply has no key.
        return settingByDevice;
    }

}
