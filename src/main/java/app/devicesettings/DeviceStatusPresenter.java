package app.devicesettings;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter that sends the request for a device and reports it to its DeviceStatusView.
 */
public interface DeviceStatusPresenter extends MvpPresenter<DeviceStatusView> {

    void requestDeviceStatus(DeviceContext deviceContext);
}
