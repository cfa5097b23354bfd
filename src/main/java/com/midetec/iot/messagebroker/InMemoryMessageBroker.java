/*
 * Delivers events to handler objects inside the same process through a Guava AsyncEventBus backed
 * by its own executor. postEvent wraps the request in a Message and posts it to the bus, which
 * calls each registered handler's subscribed method on executor threads. Both forms of subscribe
 * and unsubscribe register or unregister handlers on the bus and keep them in an id-keyed map. The
 * database-change operations do nothing, and shutdown stops the executor.
 */
package com.midetec.iot.messagebroker;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.service.Service;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.impl.PostDBChangeRequest;
import com.midetec.iot.messagebroker.impl.PostDBChangeResponse;
import com.midetec.iot.messagebroker.impl.PostEventRequest;
import com.midetec.iot.messagebroker.impl.PostEventResponse;
import com.midetec.iot.messagebroker.impl.SubscribeRequest;
import com.midetec.iot.messagebroker.impl.SubscribeResponse;
import com.midetec.iot.messagebroker.impl.UnsubscribeRequest;
import com.midetec.iot.messagebroker.impl.UnsubscribeResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

public class InMemoryMessageBroker implements MessageBroker, Service {

    private static final SDKLogger logger = SDKLogger.getLogger(InMemoryMessageBroker.class);

    /**
     * Static, so one id-to-handler map is shared by every broker instance while each instance has
     * its own bus. An id taken through one instance counts as a duplicate for all of them.
     */
    private static Map<String, AbstractMessageHandler> handlers = new ConcurrentHashMap<>();

    private EventBus eventBus;

    private ExecutorService executorService = ExecutorFactory.createExecutor("iot.messagebroker.inmemory");

    public InMemoryMessageBroker() {
        // Because the bus is asynchronous, post hands the message to the executor and returns, so
        // handlers may not have run when postEvent returns.
        eventBus = new AsyncEventBus(executorService);
    }

    @Override
    public IOTResponse<PostDBChangeResponse> postDBChange(IOTRequest<PostDBChangeRequest> iotRequest) {
        // Not supported
        return null;
    }

    /**
     * Returns without calling responseHandler, so a caller waiting on the callback gets no answer.
     */
    @Override
    public void postDBChange(IOTRequest<PostDBChangeRequest> iotRequest, ResponseHandler responseHandler) {
        // Not supported
    }

    @Override
    public IOTResponse<PostEventResponse> postEvent(IOTRequest<PostEventRequest> iotRequest) {
        try {
            PostEventRequest postEventRequest = iotRequest.getData();
            // Each event gets a freshly generated id, never one from the request. The timestamp
            // falls back to the current epoch millis when the request gives none, so a null
            // timestamp becomes the posting time.
            Message message = Message.builder()
                    .event(
                            SimpleEvent.builder()
                                    .id(Utils.generateId())
                                    .timestamp(postEventRequest.getTimestamp() != null ? postEventRequest.getTimestamp() : System.currentTimeMillis())
                                    .name(postEventRequest.getName())
                                    .type(postEventRequest.getType())
                                    .data(postEventRequest.getData())
                                    .build()
                    )
                    .user(IOTUtils.getUserContext(iotRequest))
                    .device(IOTUtils.getDeviceContext(iotRequest))
                    .build();

            // The response reports the single message just posted. The message is added after
            // setEvents, which works because the same list object is held by the response.
            eventBus.post(message);
            PostEventResponse response = new PostEventResponse();
            List<Message> messages = new ArrayList<>();
            response.setEvents(messages);
            messages.add(message);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<SubscribeResponse> subscribe(IOTRequest<SubscribeRequest> iotRequest) {
        try {
            SubscribeRequest subscribeRequest = iotRequest.getData();
            String handlerId = subscribeRequest.getHandlerId();
            String handlerName = subscribeRequest.getHandler();
            // An early duplicate check avoids loading and instantiating a class for an id that is
            // already taken.
            AbstractMessageHandler existingHandler = handlers.get(handlerId);
            if(existingHandler != null) {
                throw new GeneralException("duplicate handler");
            }
            // Passing false loads the class without running its static initializers, so the type
            // check happens before any of its code runs.
            Class<?> handlerClass = Class.forName(handlerName, false, InMemoryMessageBroker.class.getClassLoader());
            if (!AbstractMessageHandler.class.isAssignableFrom(handlerClass)) {
                throw new GeneralException("invalid handler");
            }
            AbstractMessageHandler handler = (AbstractMessageHandler) IOTUtils.getInstanceByClassName(handlerName);
            // putIfAbsent settles a race between two subscribes with the same id that both passed
            // the earlier check. Only one instance is stored; the loser throws, and its instance
            // is never registered on the bus.
            if (handlers.putIfAbsent(handlerId, handler) != null) {
                throw new GeneralException("duplicate handler");
            }
            eventBus.register(handler);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, new SubscribeResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<UnsubscribeResponse> unsubscribe(IOTRequest<UnsubscribeRequest> iotRequest) {
        try {
            UnsubscribeRequest unsubscribeRequest = iotRequest.getData();
            String handlerId = unsubscribeRequest.getHandlerId();
            // An empty or unknown handler id is not an error; the call still returns SUCCESS.
            if(Utils.isNotEmpty(handlerId)) {
                AbstractMessageHandler handler = handlers.get(handlerId);
                if(handler != null) {
                    eventBus.unregister(handler);
                    // The two-argument remove deletes the entry only if it still maps to this
                    // handler, so a handler stored concurrently under the same id is kept.
                    handlers.remove(handlerId, handler);
                }
            }
            return iotRequest.clone(IOTResponseStatus.SUCCESS, new UnsubscribeResponse());
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public void subscribe(AbstractMessageHandler messageHandler) {
        // Unlike the request form, this keys the handler by its own generated id and uses put, so
        // there is no duplicate check.
        eventBus.register(messageHandler);
        handlers.put(messageHandler.getId(), messageHandler);
    }

    @Override
    public void unsubscribe(AbstractMessageHandler messageHandler) {
        // Handlers not in the map are skipped, so unregister is never called for an object the bus
        // does not know; Guava's unregister throws IllegalArgumentException in that case.
        if(!handlers.containsKey(messageHandler.getId())) {
            return;
        }
        eventBus.unregister(messageHandler);
        handlers.remove(messageHandler.getId());
    }

    public void shutdown() {
        // Shutting down the executor stops the bus's delivery threads; the shared handler map is
        // left as it is.
        if(executorService != null) {
            executorService.shutdown();
        }
    }
}
