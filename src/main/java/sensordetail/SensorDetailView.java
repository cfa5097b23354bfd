package sensordetail;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

/**
 * View contract of the sensor detail screen.
 */
public interface SensorDetailView extends MvpView {

    void onDeviceStateUpdated(DeviceContext deviceContext);

    void showToast(String message);
}
