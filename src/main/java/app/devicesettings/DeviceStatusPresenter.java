package app.devicesettings;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/** Presenter that removes a device and reports the result to its DeviceStatusView. */
public interface DeviceStatusPresenter extends MvpPresenter<DeviceStatusView> {

    void requestDeviceStatus(DeviceContext deviceContext);
}
