/*
 * Base for the router clients. The constructor stores the calling request, the SOAP action, the
 * request bean and the class that replies are unmarshalled into. call() only delegates to send(),
 * so each subclass supplies just the transport in send().
 */
package com.midetec.router.iotrouter.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.device.DeviceClient;

public abstract class AbstractIOTRouterClient implements DeviceClient<IOTRouterResponse> {

    private static final SDKLogger logger = SDKLogger.getLogger(AbstractIOTRouterClient.class);
    protected Object request;
    protected String soapAction;
    protected Class responseClz;
    protected IOTRequest iotRequest;

    public AbstractIOTRouterClient(IOTRequest iotRequest,
                                   String soapAction,
                                   Object request,
                                   Class responseClz) {
        this.iotRequest = iotRequest;
        this.request = request;
        this.soapAction = soapAction;
        this.responseClz = responseClz;
    }

    @Override
    public IOTRouterResponse call() {
        return send();
    }
}
