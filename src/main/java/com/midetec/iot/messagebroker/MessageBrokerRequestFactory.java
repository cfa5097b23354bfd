/*
 * Maps message broker method names to their request and response classes and rebuilds postEvent
 * requests from JSON. initialize fills the class maps for postEvent, subscribe, unsubscribe and
 * postMessage. parseRequest passes every other case to the parent. For postEvent it assembles
 * device and user contexts, typed event data and an optional parent event into a PostEventRequest.
 */
package com.midetec.iot.messagebroker;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.events.JsonEventDataParser;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.messagebroker.impl.PostEventRequest;
import com.midetec.iot.messagebroker.impl.PostEventResponse;
import com.midetec.iot.messagebroker.impl.PostMessageRequest;
import com.midetec.iot.messagebroker.impl.PostMessageResponse;
import com.midetec.iot.messagebroker.impl.SubscribeRequest;
import com.midetec.iot.messagebroker.impl.SubscribeResponse;
import com.midetec.iot.messagebroker.impl.UnsubscribeRequest;
import com.midetec.iot.messagebroker.impl.UnsubscribeResponse;
import com.midetec.iot.util.JsonIotRequestExtractor;

public class MessageBrokerRequestFactory extends AbstractRequestFactory {

    public MessageBrokerRequestFactory() {
        // Registering under MODULE ties this factory to the module name that AbstractMessageBroker
        // reports from getModule.
        super(AbstractMessageBroker.MODULE);
    }

    @Override
    protected void initialize() {
        // postDBChange gets no entry here; only these four method names are mapped by this
        // factory.
        requestClzMap.put(AbstractMessageBroker.postEvent, PostEventRequest.class);
        responseClzMap.put(AbstractMessageBroker.postEvent, PostEventResponse.class);

        requestClzMap.put(AbstractMessageBroker.subscribe, SubscribeRequest.class);
        responseClzMap.put(AbstractMessageBroker.subscribe, SubscribeResponse.class);

        requestClzMap.put(AbstractMessageBroker.unsubscribe, UnsubscribeRequest.class);
        responseClzMap.put(AbstractMessageBroker.unsubscribe, UnsubscribeResponse.class);

        requestClzMap.put(AbstractMessageBroker.postMessage, PostMessageRequest.class);
        responseClzMap.put(AbstractMessageBroker.postMessage, PostMessageResponse.class);
    }

    @Override
    protected Request parseRequest(String module, JsonObject requestObj, JsonObject dataObj) {
        // The branch depends on the module argument matching the postEvent method name, ignoring
        // case. For example, "POSTEVENT" takes the custom path below, while "subscribe" goes to
        // the parent.
        if (!AbstractMessageBroker.postEvent.equalsIgnoreCase(module))
            return super.parseRequest(module, requestObj, dataObj);
        else {
            JsonIotRequestExtractor extractor = new JsonIotRequestExtractor(requestObj);

            // Each context stays null when the request JSON has no matching object.
            DeviceContextImpl deviceContext = null;
            JsonObject deviceContextObject = extractor.getDeviceContext();
            if (deviceContextObject != null) {
                deviceContext = Utils.fromJSON(deviceContextObject, DeviceContextImpl.class);
            }

            UserContext userContext = null;
            JsonObject userContextObject = extractor.getUserContext();
            if (userContextObject != null) {
                userContext = Utils.fromJSON(userContextObject, UserContextImpl.class);
            }

            // Starts as an empty object, so the parser below always gets a non-null object even
            // when dataObj has no "data" member.
            JsonObject dataJsonObject = new JsonObject();
            JsonObject parentEventDataJsonObject = null;
            JsonObject parentEventJsonObject = null;
            // When both members are present, the parent's own data object is captured as well.
            // getAsJsonObject throws IllegalStateException if either member is not a JSON object.
            if (dataObj.has("data") && dataObj.has("parentEvent")) {
                dataJsonObject = dataObj.get("data").getAsJsonObject();
                parentEventJsonObject = dataObj.get("parentEvent").getAsJsonObject();
                if (parentEventJsonObject != null && parentEventJsonObject.has("data")) {
                    parentEventDataJsonObject = parentEventJsonObject.get("data").getAsJsonObject();
                }
            } else if (dataObj.has("data")) {
                dataJsonObject = dataObj.get("data").getAsJsonObject();
            }

            // The whole data object is mapped onto the request first; its data field is then
            // replaced below by the typed EventData.
            PostEventRequest postEventRequest = Utils.fromJSON(dataObj, PostEventRequest.class);

            //recreate the message instance
            Message postedMsg = Message.builder()
                    .device(deviceContext)
                    .user(userContext)
                    .event(SimpleEvent.builder()
                            .name(postEventRequest.getName())
                            .type(postEventRequest.getType())
                            .timestamp(postEventRequest.getTimestamp())
                            .build())
                    .build();

            //create the event data from the json object
            JsonEventDataParser eventDataParser = new JsonEventDataParser(postedMsg, dataJsonObject);

            //get the type of eventdata and set it in the request
            EventData eventData = eventDataParser.getEventData();

            // An explicit source in the request wins, and the event data's source only fills a
            // gap. For example, request source "" and data source "sensor" give "sensor"; request
            // source "gw" keeps "gw".
            String source = eventData != null ? eventData.getSource() : null;
            if(Utils.isEmpty(postEventRequest.getSource()) && Utils.isNotEmpty(source)) {
                postEventRequest.setSource(source);
            }
            // The typed EventData from the parser replaces the data mapped from JSON, and it may
            // be null.
            postEventRequest.setData(eventData);

            // The parent's data object is fed back into parseRequest as a data object, under the
            // same module, so the cast holds. A parent that itself carries data and parentEvent
            // nests one level further. The result is wrapped in an IOTRequest that carries only
            // the request payload.
            if (parentEventJsonObject != null && parentEventDataJsonObject != null) {
                //parsing only if data exists

                final IOTRequest<PostEventRequest> parentEvent = IOTRequest.<PostEventRequest>builder()
                        .request(
                                (PostEventRequest) parseRequest(module, requestObj, parentEventDataJsonObject)
                        )
                        .build();
                postEventRequest.setParentEvent(parentEvent);
            }
            return postEventRequest;
        }
    }
}
