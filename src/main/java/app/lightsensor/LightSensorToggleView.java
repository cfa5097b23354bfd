/*
 * Presenter contract bound to LightSensorSettingsView: refresh state and apply an enabled flag.
 */
package app.lightsensor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface LightSensorToggleView extends MvpPresenter<LightSensorSettingsView> {
    void refreshState();

    void showLightSensorEnabled(boolean z);
}
