/*
 * Presenter contract that is handed a device context.
 */
package selmelin;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceContextView extends MvpPresenter
{
    void onDeviceContext(DeviceContext deviceContext);
}
