package app.spotlight;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.camera.SpotlightTime;

/**
 * Presenter which responsible for communication between View - {@link SpotlightView2} and model.
 */
public interface SpotlightPresenter extends MvpPresenter<SpotlightView2> {
    void toggleSpotlight();

    void saveSpotlightTime(SpotlightTime spotlightTime);
}
