package relay.ui;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter side of the relay screen; results come back through RelayControlResultView while a
 * view is attached.
 */
public interface RelayControlView extends MvpPresenter {
    /**
     * Sets the state of the device.
     *
     * @param state         True for ON, false for OFF.
     */
    void setRelayState(DeviceContext deviceContext, boolean state);

    /**
     * Refresh the device context of the device shown in this view.
     */
    void refreshDeviceContext(DeviceContext deviceContext);
}
