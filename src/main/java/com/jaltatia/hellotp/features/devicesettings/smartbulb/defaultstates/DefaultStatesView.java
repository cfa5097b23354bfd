/*
 * Contract for the default states screen: show loading, report a failed load, enable the power
 * control, and show the on and off states with a preset list.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

public interface DefaultStatesView extends MvpView {
    void showLoading();

    void onLoadFailed();

    void setPowerEnabled(boolean enabled);

    void showDefaultStates(LightState onState,
                           LightState offState,
                           List presetList);
}
