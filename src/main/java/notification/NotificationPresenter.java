package notification;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.notifications.model.NotificationSetting;

/**
 * This presenter provides operations allowed by Notification page
 */

public interface NotificationPresenter extends MvpPresenter<NotificationView> {

    /**
     * Save settings for device.
     * If settings exist the cloud will be
     * updated else a new settings will be created
     *
     * @param setting {@link NotificationSetting}
     */
    void saveSetting(NotificationSetting setting);

    /**
     * Retrieve settings for a device from the cloud
     *
     * @param deviceContext for which we want to retrieve settings, {@link DeviceContext}
     */
    void loadDeviceSettings(DeviceContext deviceContext);
}
