/*
 * Presenter contract for loading a camera's day/night mode for a settings screen.
 */
package camera.nightvision;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface NightVisionSettingPresenter extends MvpPresenter {
    void loadDayNightMode(DeviceContext device);

}
