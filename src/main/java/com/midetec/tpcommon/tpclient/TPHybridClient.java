/*
 * Sends a request to a device over UDP first and falls back to TCP when the UDP attempt yields no
 * response or one carrying an exception. Each transport rebuilds its own payload from the request
 * object, so the JSON built in send is only logged.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.util.IOTUtils;

public class TPHybridClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLogger(TPHybridClient.class);

    public TPHybridClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    private TPDeviceResponse sendTcp() {
        AbstractTPClient transport = new TPTCPClient(iotRequest, request);
        return transport.send();
    }

    private TPDeviceResponse sendUdp() {
        AbstractTPClient transport = new TPUDPClient(iotRequest, request);
        return transport.send();
    }

    @Override
    public TPDeviceResponse send() {
        String request = Utils.toJSON(this.request);
        DeviceContext deviceContext = IOTUtils.getParentContext(iotRequest);
        if (deviceContext == null) {
            deviceContext = IOTUtils.getDeviceContext(iotRequest);
        }
        logger.logInfoFormatted("IP Address: %s, Request: %s", deviceContext.getIPAddress(), request);
        TPDeviceResponse response = this.sendUdp();
        // The TCP attempt may itself switch to the cloud client when the device is marked remote.
        if (response == null || response.getException() != null) {
            response = this.sendTcp();
        }
        return response;
    }

}
