package app.dordero;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.LightMode;

/**
 * Actions a light screen can send to its presenter.
 */
public interface DordeRoContract extends MvpPresenter {

    void loadInitialState();

    /**
     * true turns the relay on, and false turns it off.
     */
    void setPower(boolean newRelayState);

    /**
     * When checkStatus is true, the request uses TCP and the reply is checked. When it is false,
     * the request uses UDP and the result is not checked.
     */
    void setBrightness(int progress, boolean checkStatus);

    /**
     * Fetches the current light state from the bulb.
     */
    void refreshState();

    /**
     * Sets the LightMode of the light.
     * @param mode the mode to apply to the light.
     */
    void setLightMode(LightMode mode);

    /**
     * Switches the current MVP presenter to operate a new device.
     * @param deviceId the id of the new device to reference.
     */
    void changeDevice(String deviceId);
}
