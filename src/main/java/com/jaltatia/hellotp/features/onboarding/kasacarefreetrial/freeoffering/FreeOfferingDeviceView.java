/*
 * Declares one request, on a type extending MvpPresenter, to load free-offering information for a
 * DeviceContext.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.freeoffering;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface FreeOfferingDeviceView extends MvpPresenter {
    void loadFreeOfferingInfo(DeviceContext deviceContext);
}
