/*
 * Base inbound router that supports nothing by default: the handler-based invoke always answers
 * not supported, and the synchronous invoke routes only dispatchInboundMessage to dispatchInbound,
 * whose default also answers not supported.
 */
package com.midetec.message.router.inbound;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractInboundMessageRouter extends Base implements InboundMessageRouter {

    public IOTResponse dispatchInbound(IOTRequest request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        return "inbound-message-router";
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
        notSupported(iotRequest, responseHandler);
    }

    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        switch (iotRequest.getMethod()) {
            case "dispatchInboundMessage":
                return dispatchInbound(iotRequest);
        }
        // Any other method name yields null, not a not-supported response.
        return null;
    }

    protected AbstractInboundMessageRouter() {
        super(null);
    }

}
