/*
 * Presenter contract for receiving an updated device context, with a redraw flag, and for
 * retrying.
 */
package app.selmelin;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceView extends MvpPresenter{
    void onDeviceUpdated(DeviceContext device, boolean updateView);
    void onRetry();
}
