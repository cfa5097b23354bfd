/*
 * Contract the brightness bar views use to send a brightness value to a device, with an optional
 * handler for the result.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.devices.DeviceContext;

interface BrightnessPresenter extends MvpPresenter {

    void setBrightness(DeviceContext deviceContext, int brightness, AndroidResponseHandler responseHandler);

}
