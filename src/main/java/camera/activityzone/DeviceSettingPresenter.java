/*
 * Declares presenter operations for a device's general settings page: load, apply or update a
 * setting chosen by id, and refresh, each against a given device context.
 */
package camera.activityzone;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter which responsible for general device setting.
 */
public interface DeviceSettingPresenter extends MvpPresenter<DeviceSettingView> {

    void loadDeviceSetting(DeviceContext deviceContext);

    void applyDeviceSetting(DeviceContext deviceContext, Integer id);

    void updateDeviceSetting(DeviceContext deviceContext, Integer id);

    void refreshDeviceSetting(DeviceContext deviceContext);
}
