/*
 * Presenter contract: load sensor configuration, read current ambiance, set brightness levels.
 */
package app.lightsensor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface LightSensorPresenter extends MvpPresenter {
    void loadLightSensorConfig();

    void loadCurrentAmbiance();

    void setBrightnessLevel(int index, int value);
}
