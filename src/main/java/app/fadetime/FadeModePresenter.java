/*
 * Presenter contract for one fade mode: loads that mode's time and sets it.
 */
package app.fadetime;

import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface FadeModePresenter extends MvpPresenter {
    void loadFadeTimeForMode(SetFadeTimeSettingsRequest.Mode mode);

    void setFadeTime(int time, SetFadeTimeSettingsRequest.Mode mode);
}
