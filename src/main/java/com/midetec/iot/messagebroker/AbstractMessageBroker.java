/*
 * Base broker that answers every operation as unsupported, so a subclass overrides only the
 * operations it implements. invoke(IOTRequest) routes a request to the matching typed method by
 * its method name. The constructor passes the next broker in the chain to Base and registers a
 * MessageBrokerRequestFactory, so requests for this module can be built from JSON.
 */
package com.midetec.iot.messagebroker;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.impl.PostDBChangeRequest;
import com.midetec.iot.messagebroker.impl.PostDBChangeResponse;
import com.midetec.iot.messagebroker.impl.PostEventRequest;
import com.midetec.iot.messagebroker.impl.PostEventResponse;
import com.midetec.iot.messagebroker.impl.SubscribeRequest;
import com.midetec.iot.messagebroker.impl.SubscribeResponse;
import com.midetec.iot.messagebroker.impl.UnsubscribeRequest;
import com.midetec.iot.messagebroker.impl.UnsubscribeResponse;
import com.midetec.network.response.ResponseHandler;

abstract public class AbstractMessageBroker extends Base implements MessageBroker {

    /**
     * The module name under which MessageBrokerRequestFactory registers, and which getModule
     * reports.
     */
    public static final String MODULE = "messagebroker";
    public static final String postDBChange = "postDBChange";
    public static final String postEvent = "postEvent";
    public static final String postMessage = "postMessage";
    public static final String subscribe = "subscribe";
    public static final String unsubscribe = "unsubscribe";

    public AbstractMessageBroker(MessageBroker nextInChain) {
        super(nextInChain);
        // A fresh factory is registered on every construction, once per broker instance rather
        // than once per process.
        RequestFactory.register(new MessageBrokerRequestFactory());
    }


    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
        // The callback form of invoke is unsupported as a whole, so it does not dispatch by method
        // name the way the synchronous invoke below does.
        notSupported(iotRequest, responseHandler);
    }

    @Override
    public IOTResponse<PostDBChangeResponse> postDBChange(IOTRequest<PostDBChangeRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<PostEventResponse> postEvent(IOTRequest<PostEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public void subscribe(AbstractMessageHandler messageHandler) {
        // The direct-handler forms throw IOTRuntimeException with code -99000 instead of returning
        // a response, so callers must catch it or use a subclass that overrides them.
        throw new IOTRuntimeException(Integer.valueOf(-99000), "Not implemented");
    }

    @Override
    public void unsubscribe(AbstractMessageHandler messageHandler) {
        throw new IOTRuntimeException(Integer.valueOf(-99000), "Not implemented");
    }

    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        // The raw request is handed to the typed method unchecked, so its payload type must match
        // the method name. postMessage has a constant but no case here, so it, like any unknown
        // name, falls through to return null. A null method name makes the switch throw
        // NullPointerException.
        switch (iotRequest.getMethod()) {
            case postDBChange:
                return postDBChange(iotRequest);
            case postEvent:
                return postEvent(iotRequest);
            case subscribe:
                return subscribe(iotRequest);
            case unsubscribe:
                return unsubscribe(iotRequest);
            default:
                break;
        }
        return null;
    }

    @Override
    public void postDBChange(IOTRequest<PostDBChangeRequest> iotRequest, ResponseHandler responseHandler) {
        notSupported(iotRequest, responseHandler);
    }

    @Override
    public IOTResponse<SubscribeResponse> subscribe(IOTRequest<SubscribeRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UnsubscribeResponse> unsubscribe(IOTRequest<UnsubscribeRequest> iotRequest) {
        return notSupported(iotRequest);
    }
}
