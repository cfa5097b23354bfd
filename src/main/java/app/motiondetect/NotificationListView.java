package app.motiondetect;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.ZendaVex;

import java.util.List;

/**
 * Callback for showing a device's notification setting list and reporting when a setting changes.
 */
public interface NotificationListView extends MvpPresenter<NotificationSettingsView> {

    public void showNotificationList(DeviceContext deviceContext, List<ZendaVex> notificationSettingMetas, 
                                     Integer deviceType);

    public void showSettingUpdated(DeviceContext deviceContext, Integer settingType);

}
