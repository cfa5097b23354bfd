/*
 * Sends a device command through the app server's passthrough call rather than to the device
 * directly. The command is serialized to JSON, addressed by device ID and app server URL, and
 * wrapped in a cloned IOTRequest that carries the account token and the original request ID. Every
 * outcome, thrown exceptions included, comes back as a TPDeviceResponse for checkError to inspect.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.PassthroughRequest;
import com.midetec.tplink.appserver.impl.PassthroughResponse;

public class TPCloudClient extends AbstractTPClient {

    private AppServer appServer = AppServerFactory.getInstance();

    public TPCloudClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send() {
        try {
            // A parent context, when present, replaces the device's own, so the passthrough goes
            // to the parent's ID and server URL.
            DeviceContext deviceContext = IOTUtils.getParentContext(iotRequest);
            if (deviceContext == null) {
                deviceContext = IOTUtils.getDeviceContext(iotRequest);
            }
            PassthroughRequest passthroughRequest = new PassthroughRequest();
            passthroughRequest.setDeviceId(deviceContext.getDeviceId());
            passthroughRequest.setRequestData(Utils.toJSON(request));
            passthroughRequest.setAppServerUrl(deviceContext.getAppServerUrl());
            IOTRequest request = iotRequest.cloneUsingBuilder().withAccountToken(IOTUtils.getAccountToken(iotRequest)).withRequest(passthroughRequest).withRequestId(iotRequest.getRequestId()).build();
            IOTResponse response = appServer.passthrough(request);
            if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                PassthroughResponse passthroughResponse = (PassthroughResponse) response.getData();
                // A missing PassthroughResponse still counts as success with an empty body, while
                // the failure branch below leaves the body null.
                String resp = passthroughResponse == null ? "" : passthroughResponse.getResponseData();
                return new TPDeviceResponse(response, null, resp);
            }
            return new TPDeviceResponse(response, null, null);

        } catch (Exception e) {
            return new TPDeviceResponse(null, e, null);
        }
    }

}
