package app.rgblight;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

/**
 * Presenter side of the RGB color picker: sends a picked color to the device.
 */
public interface RgbLightComponentPresenter extends MvpPresenter {
    void applyColor(DeviceContext deviceContext, LightState lightState, boolean isLastInTouch);
}
