/*
 * Handles completion of a power on or off request from the list. It first runs the shared
 * transition completion handling, then records analytics under "device_list". After turning power
 * on, it re-reads the light's state locally (not from the cloud), so the row shows the state the
 * device reports.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

class PowerToggleCallback extends LightDeviceListItemPresenter.TransitionCallback {
    final LightDeviceListItemPresenter presenter;
    final DeviceContext context;
    final boolean powerOn;
    final DeviceListItemViewModel listItem;

    PowerToggleCallback(LightDeviceListItemPresenter presenter, DeviceListItemViewModel model,
                               DeviceRequestContext requestContext, final DeviceContext context,
                               final boolean powerOn, final DeviceListItemViewModel listItem) {
        // Qualified superclass call needed because TransitionCallback is an inner class of the
        // presenter.
        presenter.super(model, requestContext);
        this.presenter = presenter;
        this.context = context;
        this.powerOn = powerOn;
        this.listItem = listItem;
    }

    @Override
    public void onFinished(IOTResponse response) {
        super.onFinished(response);
        // The light state passed to analytics is null, so only the context and response are
        // recorded.
        presenter.trackAnalytics(context, null, response, "device_list");
        if (powerOn) {
            presenter.fetchLightState(listItem, false);
        }
    }
}
