/*
 * Presenter contract for DeviceTimeView2 with a single call that asks a device for its time.
 */
package app.devicetime;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceTimeSyncPresenter extends MvpPresenter<DeviceTimeView2> {

	void syncDeviceTime(DeviceContext deviceContext);
}
