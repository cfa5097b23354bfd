/*
 * Presenter calls for a camera night-vision screen: get or set the day/night mode, set the
 * night-vision mode, and load night-vision and motion settings.
 */
package camera.nightvision;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;

public interface NightVisionPresenter extends MvpPresenter {

    void setDayNightMode(DayNightMode dayNightMode);

    void fetchNightVisionMotionSetting();

    void getMode();

    void setNightVisionMode(NightVisionMode nightVisionMode);

}
