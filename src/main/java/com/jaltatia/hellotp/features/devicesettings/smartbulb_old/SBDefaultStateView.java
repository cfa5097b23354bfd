/*
 * Declares the MVP view callback that receives a bulb's power-on and app-on default light states.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface SBDefaultStateView extends MvpView {
    void showDefaultState(LightState powerOnState, LightState appOnState);
}
