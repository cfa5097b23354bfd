package app.camera2;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The camera sensitivity settings screen: shows a title or an error, and gets the loaded settings
 * and the result of saving them.
 */
public interface SensitivitySettingsView extends MvpView {

    void showMessage(String msg);

    void showMessage2(String msg);

    void onSettingSelected(TalriLixSettings settings);

    void onSettingToggled(TalriLixSettings settings, boolean isSuccess);
}
