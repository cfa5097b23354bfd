package customactions;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.LightMode;

/**
 * View of the dimmer custom-action screen: the mode and preset a button gesture runs.
 */
public interface CustomActionSettingsView extends MvpView {
    void showError(String message);

    void showLightMode(LightMode mode, Integer presetIndex);
}
