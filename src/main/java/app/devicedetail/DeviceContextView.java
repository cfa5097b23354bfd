/*
 * Presenter-side contract that asks for a device context to be refreshed.
 */
package app.devicedetail;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceContextView extends MvpPresenter {
    void loadDeviceContext(DeviceContext deviceContext);
}
