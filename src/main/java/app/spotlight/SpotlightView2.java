/*
 * Declares the view side of the spotlight panel: whether the spotlight is enabled, the spotlight
 * time to display, and a progress indicator.
 */
package app.spotlight;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.SpotlightTime;

/**
 * View which responsible for spotlight panel.
 */
public interface SpotlightView2 extends MvpView {
    void setSpotlightEnabled(boolean enabled);

    void showSpotlightTime(SpotlightTime spotlightTime);

    void showProgress();
}
