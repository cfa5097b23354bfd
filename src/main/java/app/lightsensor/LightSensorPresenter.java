package app.lightsensor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter for a light sensor screen: reads config and ambient level, and writes brightness
 * settings.
 */
public interface LightSensorPresenter extends MvpPresenter {
    void loadLightSensorConfig();

    void loadCurrentAmbiance();

    /**
     * Arguments mirror LightSensorPresenterImpl: an index and a value.
     */
    void setBrightnessLevel(int i, int i2);
}
