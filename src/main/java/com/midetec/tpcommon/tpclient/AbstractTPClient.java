/*
 * Base for device clients whose result is a TPDeviceResponse. The constructor captures the
 * IOTRequest, its IOTContext and the outgoing command object, so iotRequest must not be null.
 * call() simply delegates to send(), which each subclass implements for its own transport.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.device.DeviceClient;

public abstract class AbstractTPClient implements DeviceClient<TPDeviceResponse> {
    protected IOTContext iotContext = null;
    protected IOTRequest iotRequest;
    protected Object request;

    public AbstractTPClient(IOTRequest iotRequest, Object request) {
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.request = request;
    }

    @Override
    public TPDeviceResponse call() {
        return send();
    }
}
