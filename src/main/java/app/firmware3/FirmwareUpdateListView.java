/*
 * Callbacks the firmware presenter uses on its screen: show devices, hide progress, show an error
 * message and signal that firmware was found.
 */
package app.firmware3;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Interface Used to define the current Mvp
 */
public interface FirmwareUpdateListView extends MvpView {
    void showDevices(List<DeviceContext> devicesModels);
    void hideProgress();
    void showError(String msg);
    void notifyFirmwareAvailable();
}
