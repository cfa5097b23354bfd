/*
 * Presenter-side contract attached to a FirmwareUpdateListView: load devices, check one device and
 * install found firmware, or check it and collect update info into caller lists.
 */
package app.firmware3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Interface Used to define the current Mvp
 */
public interface FirmwareUpdateView extends MvpPresenter<FirmwareUpdateListView> {
    void loadDevices();
    void checkFirmware(DeviceContext deviceContext);
    void checkFirmwareAndCollect(DeviceContext deviceContext, List devicePool, List infos);
}
