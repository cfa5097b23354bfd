/*
 * Screen-side contract, extending MvpView, that receives messages and a TalriLixSettings value
 * when a setting is selected or toggled on or off.
 */
package app.camera2;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface SensitivitySettingsPresenter extends MvpView {

    void showMessage2(String message);

    void onSettingSelected(TalriLixSettings setting);

    void onSettingToggled(TalriLixSettings setting, boolean on);
}
