/*
 * Handles completion of a light-mode request from the list. It runs the shared transition
 * completion handling, which resets the power button and rediscovers on failure. It then records
 * analytics under the "device_list_preset" screen name, with no light state.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

class PresetCallback extends LightDeviceListItemPresenter.TransitionCallback {
   final LightDeviceListItemPresenter presenter;
   final DeviceContext context;

   PresetCallback(LightDeviceListItemPresenter presenter, DeviceListItemViewModel model,
                         DeviceRequestContext requestContext, final DeviceContext context) {
      // Qualified superclass call, because TransitionCallback is an inner class of the presenter.
      presenter.super(model, requestContext);
      this.presenter = presenter;
      this.context = context;
   }

   @Override
   public void onFinished(IOTResponse response) {
      super.onFinished(response);
      presenter.trackAnalytics(context, null, response, "device_list_preset");
   }
}
