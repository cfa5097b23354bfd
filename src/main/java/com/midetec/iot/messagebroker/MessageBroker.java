/*
 * Contract for message brokers: post events or database changes, and add or remove message
 * handlers. Each operation has a request/response form working on typed IOTRequest payloads.
 * postDBChange also has a callback form that reports through a ResponseHandler, and subscribe and
 * unsubscribe also have forms that take an AbstractMessageHandler object directly.
 */
package com.midetec.iot.messagebroker;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.messagebroker.impl.PostDBChangeRequest;
import com.midetec.iot.messagebroker.impl.PostDBChangeResponse;
import com.midetec.iot.messagebroker.impl.PostEventRequest;
import com.midetec.iot.messagebroker.impl.PostEventResponse;
import com.midetec.iot.messagebroker.impl.SubscribeRequest;
import com.midetec.iot.messagebroker.impl.SubscribeResponse;
import com.midetec.iot.messagebroker.impl.UnsubscribeRequest;
import com.midetec.iot.messagebroker.impl.UnsubscribeResponse;
import com.midetec.network.response.ResponseHandler;

public interface MessageBroker {

    IOTResponse<PostDBChangeResponse> postDBChange(IOTRequest<PostDBChangeRequest> iotRequest);

    void postDBChange(IOTRequest<PostDBChangeRequest> iotRequest, ResponseHandler responseHandler);

    IOTResponse<PostEventResponse> postEvent(IOTRequest<PostEventRequest> iotRequest);

    IOTResponse<SubscribeResponse> subscribe(IOTRequest<SubscribeRequest> iotRequest);

    /**
     * Registers a handler object directly instead of naming its class in a request.
     */
    void subscribe(AbstractMessageHandler messageHandler);

    IOTResponse<UnsubscribeResponse> unsubscribe(IOTRequest<UnsubscribeRequest> iotRequest);

    void unsubscribe(AbstractMessageHandler messageHandler);

}
