package devicedetail;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

/**
 * View contract shared by the device detail screens.
 */
public interface DeviceDetailView extends MvpView {

    void showDeviceState(DeviceContext deviceContext);

    void showError(String message);
}
