/*
 * Sends a device request by way of a hub. The request is serialised to JSON and wrapped in a
 * control-device request addressed to the parent hub, or to the device itself when it has no
 * parent. The outcome comes back as a TPDeviceResponse carrying the hub response, an exception, or
 * a response body string.
 */
package com.midetec.hub.kasa;

import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.hub.Hub;
import com.midetec.iot.devices.hub.impl.ControlDeviceRequest;
import com.midetec.iot.devices.hub.impl.ControlDeviceResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.AbstractTPClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class KasaHubClient extends AbstractTPClient {

    public KasaHubClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send() {
        try {
            // A child device is reached through its parent hub's context. The device's own context
            // is used only when no parent context exists.
            DeviceContext context = IOTUtils.getParentContext(iotRequest);
            if (context == null) {
                context = IOTUtils.getDeviceContext(iotRequest);
            }
            ControlDeviceRequest hubRequest = new ControlDeviceRequest();
            hubRequest.setRequestData(JsonUtils.toJSONObject(request));

            // Cloning keeps the original request's other settings and its request id, swapping
            // only the payload for the hub request.
            IOTRequest iotRequest1 = super.iotRequest.cloneUsingBuilder().withRequest(hubRequest).withRequestId(super.iotRequest.getRequestId()).build();
            // The resolved device is cast to Hub. A non-hub device throws ClassCastException,
            // which the catch block below turns into a response.
            Hub hub = (Hub) DeviceFactory.resolve(context);
            IOTResponse<ControlDeviceResponse> iotResponse = hub.controlDevice(iotRequest1);
            if (iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                ControlDeviceResponse controlDeviceResponse = iotResponse.getData();
                String response;
                // A successful call with no data yields an empty body, which differs from the null
                // body returned on a non-success status.
                if (controlDeviceResponse == null) {
                    response = "";
                } else {
                    response = Utils.toJSON(controlDeviceResponse.getResponseData());
                }
                return new TPDeviceResponse(iotResponse, null, response);
            } else {
                return new TPDeviceResponse(iotResponse, null, null);
            }
        } catch (Exception ex) {
            // Any exception is returned rather than thrown, with no hub response and no body.
            return new TPDeviceResponse(null, ex, null);
        }
    }
}
