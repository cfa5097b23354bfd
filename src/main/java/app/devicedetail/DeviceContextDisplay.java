/*
 * View-side contract that receives a device context to show on screen.
 */
package app.devicedetail;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceContextDisplay extends MvpView{

    void showDeviceContext(DeviceContext context);
}
