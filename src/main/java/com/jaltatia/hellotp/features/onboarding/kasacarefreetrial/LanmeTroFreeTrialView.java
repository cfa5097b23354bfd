/*
 * Declares device select and unselect callbacks, each taking a DeviceContext, on a type extending
 * MvpPresenter.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface LanmeTroFreeTrialView extends MvpPresenter {
    void onDeviceUnselected(DeviceContext deviceContext);
    void onDeviceSelected(DeviceContext deviceContext);
}
