package app.lorletia;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View told the outcome of a device assignment; called only while still attached.
 */
public interface DeviceAssignView extends MvpView {
    /**
     * When all devices are assigned
     */
    void onAssignSucceeded();

    /**
     * When failed to assign devices.
     */
    void onAssignFailed();
}
