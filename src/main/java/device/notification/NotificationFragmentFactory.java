package device.notification;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.notification.base.DefaultDeviceNotificationSettingFragment;
import com.jaltatia.hellotp.features.device.notification.camera.CameraNotificationSettingFragment;
import com.jaltatia.hellotp.features.device.notification.camera.intelligencedection.IntelligenceDetectionNotificationSettingFragment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.notifications.model.NotificationSetting;

import camera.intelligence.IntelligenceChecks;

/**
 * Factory class creating the notification settings fragment that fits a smart device.
 *
 */
public class NotificationFragmentFactory {

    /**
     * Builds the arguments for a fragment that displays the notifications settings for a smart
     * device. The arguments include the smart device id and, when a setting is given, the id of
     * that {@link NotificationSetting notification setting}.
     *
     * @param deviceContext the smart device
     * @param setting the notification setting, may be null
     * @return a bundle with the device id and notification setting id
     */
    public static Bundle buildArguments(DeviceContext deviceContext, NotificationSetting setting) {
        Bundle args = new Bundle();
        // The device id is always stored. The setting id key is absent when setting is null, so
        // fragments must treat it as optional.
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        if (setting != null) {
            args.putString("EXTRA_KEY_NOTIFICATION_SETTING_ID", setting.getId());
        }
        return args;
    }

    /**
     * Initializes an instance bundled with the arguments required for displaying the notifications
     * settings screen.
     *
     * @param deviceContext the smart device
     * @return a notifications setting screen with the arguments bundled
     */
    public static Fragment createForDevice(DeviceContext deviceContext) {
        // Passing a null setting means the bundle carries only the device id.
        Bundle bundle = buildArguments(deviceContext, null);

        return createWithArguments(deviceContext, bundle);
    }

    public static Fragment createWithArguments(DeviceContext deviceContext, Bundle bundle) {
        Fragment fragment = createFragment(deviceContext, bundle);
        // The bundle is set here as well as passed to the factory methods, so the returned
        // fragment always holds this exact bundle.
        fragment.setArguments(bundle);

        return fragment;
    }

    private static Fragment createFragment(DeviceContext deviceContext, Bundle bundle) {
        IntelligenceChecks.IntelligenceChecker checks = IntelligenceChecks.IntelligenceChecker;

        // The intelligence checks run first. A device with person or baby-cry detection, or one
        // matching isKd110, gets the detection screen even when its type is IOT.IPCAMERA.
        if (checks.hasPersonFeature(deviceContext) || checks.hasBabyCryFeature(deviceContext) || checks.isKd110(deviceContext)) {
            return IntelligenceDetectionNotificationSettingFragment.Companion.newInstance(bundle);
        }

        // Remaining devices are split by type string. Any type other than IOT.IPCAMERA falls back
        // to the default screen.
        if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
            return CameraNotificationSettingFragment.newInstance(bundle);
        } else {
            return DefaultDeviceNotificationSettingFragment.newInstance(bundle);
        }
    }
}
