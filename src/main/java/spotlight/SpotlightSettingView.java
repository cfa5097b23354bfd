package spotlight;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.SpotlightTime;

/**
 * Shows the spotlight duration read from the camera.
 */
public interface SpotlightSettingView extends MvpView {
    void onSpotlightTimeUpdated(SpotlightTime spotlightTime);
}
