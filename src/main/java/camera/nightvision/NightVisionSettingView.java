/*
 * View callback that receives the camera's day/night mode loaded for the settings screen.
 */
package camera.nightvision;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.DayNightMode;

public interface NightVisionSettingView extends MvpView {
    void onDayNightModeLoaded(DayNightMode dayNightMode);
}
