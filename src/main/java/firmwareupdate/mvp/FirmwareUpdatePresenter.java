/*
 * Presenter contract for a firmware update screen: checking a device for firmware, starting the
 * update and replaying the current status.
 */
package firmwareupdate.mvp;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface FirmwareUpdatePresenter extends MvpPresenter {

    void startUpdate(DeviceContext deviceContext, AddDeviceViewType addDeviceViewType);

    void refreshStatus();

    void checkFirmware(DeviceContext deviceContext);

}
