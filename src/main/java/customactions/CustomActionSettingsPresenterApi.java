package customactions;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.LightMode;

/**
 * Loads and saves the light mode a dimmer gesture triggers.
 */
public interface CustomActionSettingsPresenterApi extends MvpPresenter<CustomActionSettingsView> {

    void loadAction(CustomAction action);

    void saveAction(CustomAction action, LightMode mode, Integer presetIndex);
}
