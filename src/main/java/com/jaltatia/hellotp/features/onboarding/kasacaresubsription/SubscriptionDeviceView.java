/*
 * Declares, on a type extending MvpPresenter, a device-selection callback taking a DeviceContext
 * and a subscription request.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface SubscriptionDeviceView extends MvpPresenter {
    void onDeviceSelected(DeviceContext deviceContext);
    void onSubscriptionRequested();
}
