package customactions;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.LightMode;

/**
 * Screen that shows and edits what a dimmer gesture (double tap or long press) does.
 */
public interface CustomActionSettingsView extends MvpView {

    void showError(String message);

    void showLightMode(LightMode mode, Integer presetIndex);
}
