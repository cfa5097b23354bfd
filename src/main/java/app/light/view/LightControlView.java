/*
 * Declares a presenter contract that receives a device's light state together with a boolean flag.
 */
package app.light.view;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

public interface LightControlView extends MvpPresenter {
    void updateLightState(DeviceContext deviceContext, LightState lightState, boolean flag);
}
