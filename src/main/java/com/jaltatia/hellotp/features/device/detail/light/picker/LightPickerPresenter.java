/*
 * Contract the picker activity uses to store a picked light state on the device as its preferred
 * state.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

interface LightPickerPresenter extends MvpPresenter {

    void savePreferredState(final DeviceContext deviceContext,
                               final LightState preferredState);
}
