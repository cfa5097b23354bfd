package com.jaltatia.hellotp.features.devicesettings.doorbell.buttonled;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Doorbell setting row with the button LED switch.
 */
public interface ButtonLedView extends MvpView {

    void showButtonLedState(boolean enabled);
}
