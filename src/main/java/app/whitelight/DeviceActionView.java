/*
 * Callbacks a screen receives to show a device, reflect an on/off state change and display that
 * device's status.
 */
package app.whitelight;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceActionView extends MvpPresenter {
    void showDevice(DeviceContext deviceContext);
    void updateDeviceState(DeviceContext deviceContext, boolean state);
    void showDeviceStatus(DeviceContext deviceContext);
}
