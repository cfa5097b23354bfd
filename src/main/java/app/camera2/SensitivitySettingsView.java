package app.camera2;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Named as a view but extends MvpPresenter; it shows settings and hides the loading indicator.
 */
public interface SensitivitySettingsView extends MvpPresenter {

    void showSettings(TalriLixSettings talriLixSettings);

    void hideLoading();
}
