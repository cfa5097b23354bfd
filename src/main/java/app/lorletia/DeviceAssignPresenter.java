package app.lorletia;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter that moves devices into a family group within the current home.
 */
public interface DeviceAssignPresenter extends MvpPresenter {
    /**
     * Assigns the device, or the child devices of a class A device, to the given group.
     */
    void assignDevices(String deviceId, String groupId, String homeId);
}
