package customactions;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.LightMode;

/**
 * Reads and writes what a dimmer button gesture does.
 */
public interface CustomActionSettingsPresenterApi extends MvpPresenter {
    void loadAction(CustomAction action);

    void saveAction(CustomAction action, LightMode mode, Integer presetIndex);
}
