/*
 * Presenter contract for a dimmer that loads both fade times and sets one per mode.
 */
package app.fadetime;

import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface DimmerFadeTimePresenter extends MvpPresenter {
    void loadFadeTimes();

    void setFadeTime(int time, SetFadeTimeSettingsRequest.Mode mode);
}
