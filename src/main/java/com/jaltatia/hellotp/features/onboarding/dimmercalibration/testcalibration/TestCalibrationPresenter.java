/*
 * Contract for starting a dimmer test calibration on a device with a given duration and delay.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration.testcalibration;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface TestCalibrationPresenter extends MvpPresenter {
    void startCalibration(DeviceContext deviceContext, int duration, int delay);
}
