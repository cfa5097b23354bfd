/*
 * Presenter contract for the device setup and removal flow: certification check, discovery with
 * network enrollment, forced reset, removal, renaming, and stopping those operations.
 * NetworkResetPresenter implements it.
 */
package iot.removal;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceRemovalView extends MvpPresenter {
    void checkDeviceCertification();

    void setDeviceType(DeviceType type);

    void startDiscoveryAndEnrollment();

    void startForceReset();

    void removeDevice();

    void renameDevice(String name);

    void removeDeviceAndNotify();

    DeviceContext getDeviceContext();

    void stopAllResets();

    void stopDiscoveryAndCloseEnrollment();
}
