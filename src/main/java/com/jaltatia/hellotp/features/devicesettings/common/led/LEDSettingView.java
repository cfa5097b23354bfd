/*
 * View side of the LED MVP pair: receives the LED state to display, where true means on.
 */
package com.jaltatia.hellotp.features.devicesettings.common.led;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface LEDSettingView extends MvpView {

    void updateLedState(boolean on);

}
