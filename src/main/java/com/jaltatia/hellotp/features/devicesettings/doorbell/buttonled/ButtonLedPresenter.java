package com.jaltatia.hellotp.features.devicesettings.doorbell.buttonled;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Reads and sets the doorbell's button LED for a {@link ButtonLedView}.
 */
public interface ButtonLedPresenter extends MvpPresenter<ButtonLedView> {

    void loadButtonLed(DeviceContext deviceContext);

    void setButtonLedEnabled(DeviceContext deviceContext, boolean isEnabled);
}
