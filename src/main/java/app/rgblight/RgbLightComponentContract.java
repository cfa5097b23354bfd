package app.rgblight;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;

/**
 * View side of the RGB color picker: shows a color state and hears the device's answer.
 */
public interface RgbLightComponentContract extends MvpView {
    void updateColor(LightState lightState, boolean isReachable);

    void notifyResponse(IOTResponse response);
}
