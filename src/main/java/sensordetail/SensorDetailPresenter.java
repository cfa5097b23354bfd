/*
 * Fills in the sensor detail screen for one device. The device context is looked up by id in the
 * device manager and passed to the sensor view as its state. A refresh failure that carries a
 * message is shown as a toast while the view is attached.
 */
package sensordetail;

import com.jaltatia.hellotp.device.DeviceManager;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import devicedetail.AbstractDeviceDetailPresenter;
import player.Player;

/**
 * Presenter of the sensor detail screen: fetches the sensor's state and shows it.
 */
public class SensorDetailPresenter extends AbstractDeviceDetailPresenter implements Player {

    private final DeviceManager deviceManager;

    public SensorDetailPresenter(DeviceManager deviceManager, String deviceId, AppConfig appConfig) {
        super(null, deviceId, appConfig);
        this.deviceManager = deviceManager;
    }

    @Override
    public void refreshDeviceState() {
        // Routes the public refresh to the base presenter's refreshState.
        refreshState();
    }

    @Override
    protected DeviceContext findDeviceContext() {
        return deviceManager.getDeviceContext(deviceId);
    }

    @Override
    protected void showDeviceState(DeviceContext deviceContext) {
        ((SensorDetailView) getMvpView()).onDeviceStateUpdated(deviceContext);
    }

    /**
     * A failure is shown as a toast.
     */
    @Override
    protected void onRefreshFailed(IOTResponse iotResponse) {
        // Nothing is shown when the response or its message is null, or when no view is attached.
        if (iotResponse != null && iotResponse.getMsg() != null && isViewAttached()) {
            ((SensorDetailView) getMvpView()).showToast(iotResponse.getMsg());
        }
    }
}
