/*
 * Display callbacks for a light screen: spotlight time, end of loading, lamp state results, and
 * failures reading or forcing the lamp state.
 */
package app.whitelight;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.SpotlightTime;

public interface WhiteLightView2 extends MvpView {
    void showSpotlightTime(SpotlightTime spotlightTime);
    void hideLoading();
    void getLampStateFailed();
    void setForceLampStateFailed();
    void setForceLampStateSucceed(boolean state);
    void showLampState(boolean on, int i);
}
