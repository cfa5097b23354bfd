package contract;

import app.camera2.SensitivitySettingsView;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * The camera sensitivity settings screen's presenter: loads the settings (hideLoading, which ends
 * the screen's loading state with them) and saves changed ones (showSettings).
 */
public interface SensitivitySettingsPresenter extends MvpPresenter<SensitivitySettingsView> {

    void showSettings(TalriLixSettings talriLixSettings);

    void hideLoading();
}
