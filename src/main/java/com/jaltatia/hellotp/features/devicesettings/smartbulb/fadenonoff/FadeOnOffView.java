/*
 * Callbacks the presenter uses to show the loaded fade-on and fade-off states, or an error
 * message.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.fadenonoff;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.FadeOnOffState;

interface FadeOnOffView extends MvpView {
    void showFadeOnOffState(FadeOnOffState fadeOnState, FadeOnOffState fadeOffState);

    void showError(String errorMsg);
}
