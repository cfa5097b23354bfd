package customactions;

import com.midetec.iot.devices.common.LightMode;

/**
 * Screen that shows and edits what a dimmer gesture (double tap or long press) does.
 */
public interface CustomActionSettingsView extends DimmerRequestPresenter.ErrorView {

    void showLightMode(LightMode mode, Integer presetIndex);
}
