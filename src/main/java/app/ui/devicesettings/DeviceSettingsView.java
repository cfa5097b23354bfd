package app.ui.devicesettings;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Interface defining the 'interactions' the UI will make with the Presenter.
 *
 */
public interface DeviceSettingsView extends MvpPresenter<SettingsView> {

    /**
     * Sends a changed setting for the given device; preference selects which setting and value
     * carries its new value as text.
     */
    void updateSetting(DeviceContext deviceContext, int preference, String value);
}
