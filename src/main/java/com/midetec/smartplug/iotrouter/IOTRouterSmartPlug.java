/*
 * Presents a smart plug as a switch-category device whose relay is driven through a router:
 * setRelayState turns the incoming relay request into a single on/off control entry and forwards
 * it to the router that DeviceFactory resolves. Only the router's status and message are copied
 * into the reply. Any exception raised on the way becomes a response through
 * IOTUtils.handleException.
 */
package com.midetec.smartplug.iotrouter;

import com.midetec.common.logging.SDKLogger;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceResponse;
import com.midetec.iot.devices.router.impl.DeviceControl;
import com.midetec.iot.devices.smartplug.AbstractSmartPlug;
import com.midetec.iot.util.IOTUtils;

import java.util.ArrayList;
import java.util.List;

public class IOTRouterSmartPlug extends AbstractSmartPlug {

    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterSmartPlug.class);

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_SWITCH;
    }

    @Override
    public String getDeviceType() {
        return "IOT.ROUTER.DEVICE_SMART_PLUG";
    }

    @Override
    public IOTResponse setRelayState(IOTRequest iotRequest) {
        try {
            // Runs first so a rejected request fails before anything is built; whatever it throws
            // is turned into a response by the catch below.
            checkRequired(iotRequest);
            ControlIOTDeviceRequest controlIOTDeviceRequest = new ControlIOTDeviceRequest();
            List<DeviceControl> deviceControlList = new ArrayList<DeviceControl>();
            // The list is attached while still empty; entries added to it later remain visible
            // through the request because it holds the same list object.
            controlIOTDeviceRequest.setDeviceControls(deviceControlList);
            DeviceControl deviceControl = new DeviceControl();
            deviceControlList.add(deviceControl);
            deviceControl.setControlCategory(ControlCategory.CONTROL_ON_OFF);

            // Only state 1 switches on; any other value, such as 0 or 2, yields config 0. The cast
            // assumes the data is a SetRelayStateRequest, and a ClassCastException is caught
            // below.
            if (((SetRelayStateRequest) iotRequest.getData()).getState() == 1) {
                deviceControl.setConfig(1);
            } else {
                deviceControl.setConfig(0);
            }

            Router router = (Router) DeviceFactory
                    .resolve("IOT.ROUTER", null);
            IOTResponse<ControlIOTDeviceResponse> response = router
                    .controlIOTDevice(iotRequest.clone(controlIOTDeviceRequest));
            // The ControlIOTDeviceResponse body is not returned, only status and message.
            return iotRequest.clone(response.getStatus(), response.getMsg());
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Protected, so only subclasses, classes in this package or reflection can create instances.
     */
    protected IOTRouterSmartPlug() {
        super(null);
    }
}
