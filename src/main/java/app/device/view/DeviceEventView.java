package app.device.view;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

/**
 * View contract that renders the info of a single device context.
 */
public interface DeviceEventView extends MvpView {
    public void showDeviceInfo(DeviceContext context);
}
