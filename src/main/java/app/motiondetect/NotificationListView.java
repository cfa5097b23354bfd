package app.motiondetect;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Callback for showing a device's notification setting list and reporting when a setting changes.
 */
public interface NotificationListView extends MvpPresenter {

    public void showNotificationList(DeviceContext deviceContext, List notificationSettingMetas, 
                                     Integer deviceType);

    public void showSettingUpdated(DeviceContext deviceContext, Integer settingType);

}
