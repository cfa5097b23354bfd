/*
 * Callbacks a night-vision screen receives: a mode that was set, a loaded mode, loaded
 * night-vision and motion settings, and a single error signal with no arguments.
 */
package camera.nightvision;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;

public interface NightVisionView extends MvpView {
    void onDayNightModeSet(DayNightMode dayNightMode);

    void onNightVisionMotionSettingLoaded(NightVisionMode nightVisionMode, boolean isMotionEnabled);

    void onDayNightModeLoaded(DayNightMode dayNightMode);

    void onError();
}
