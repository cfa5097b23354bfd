/*
 * Declares the callbacks a light list row accepts from its presenter: light and power state
 * refreshes, preset painting, control errors and the location prompt. The list-item view
 * implements them and drops status and preset updates addressed to another device.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light.common;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

public interface LightCommonView extends MvpView {
    void showLocationRequiredDialog();

    void updateLightState(DeviceListItemViewModel device,
                          LightState lightState);

    void onControlError(IOTResponse iotResponse);

    void setLightStatusView(DeviceListItemViewModel device, LightState lightState);

    void setPowerButtonView(boolean isOn, boolean isOnInProgress, boolean isOnline);

    /**
     * states holds LightState items; the view treats a null, empty or null-containing list as
     * nothing to show.
     */
    void setPreferredStateView(DeviceListItemViewModel device, List states);
}
