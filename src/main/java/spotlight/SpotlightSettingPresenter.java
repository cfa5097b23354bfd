package spotlight;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Reads the spotlight duration of a camera.
 */
public interface SpotlightSettingPresenter extends MvpPresenter<SpotlightSettingView> {
    void loadSpotlightTime(DeviceContext deviceContext);
}
