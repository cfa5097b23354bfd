/*
 * Presenter contract whose only command loads a device by id.
 */
package app.dordero;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface DeviceNameContract extends MvpPresenter {

    /**
     * Loads the specified device.
     */
    void loadDevice(String deviceId);

}
