/*
 * Declares a view contract that shows a light state with a flag, or a device response.
 */
package app.light.view;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;

public interface LightResultView extends MvpView {
    void showLightState(LightState lightState, boolean flag);

    void showResponse(IOTResponse iOTResponse);
}
