/*
 * Presenter contract for a device's UPnP setting: changing it and loading its current state.
 * Results are delivered to an UpnpView.
 */
package app.ui.devicecontrol;

import com.midetec.iot.devices.DeviceContext;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Abstract device control interface
 */
public interface DeviceControlView extends MvpPresenter<UpnpView> {
    void setDeviceEnabled(DeviceContext deviceContext, boolean isEnabled);
    void loadUpnpInfo(DeviceContext deviceContext);
}
