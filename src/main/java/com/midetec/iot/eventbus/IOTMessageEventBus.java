/*
 * Wraps a Guava EventBus so that Message events reach AbstractMessageHandler subscribers, and
 * keeps a map from each handler's id to the handler beside the bus. Builder.build chooses between
 * a synchronous EventBus and an AsyncEventBus running on a thread pool, and it also creates the
 * map. register and deregister keep the bus and the map in step by handler id. post first logs the
 * message if shouldLogMessage allows it, then dispatches it, and it catches any exception.
 */
package com.midetec.iot.eventbus;

import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.EventBusConfig;
import com.midetec.iot.events.Message;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.AbstractMessageHandler;
import com.midetec.iot.util.IOTUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

public class IOTMessageEventBus implements IOTEventBus<AbstractMessageHandler, Message> {
    private static SDKLogger logger = SDKLogger.getLogger(IOTMessageEventBus.class);
    private static ConsoleLogger consoleLogger = ConsoleLogger.create("IOTMessageEventBus");
    private EventBus eventBus;
    private HashMap<String, AbstractMessageHandler> handlersMap;

    /**
     * Returns the live map itself, so a caller who changes it also changes what register and
     * deregister see.
     */
    public HashMap<String, AbstractMessageHandler> getHandlers() {
        return this.handlersMap;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void deregister(AbstractMessageHandler subscriber) {
        this.deregister(subscriber.getId());
    }

    /**
     * Outside production every message is logged. In production, a null message is not logged, a
     * whitelisted message is logged, and a message of any type other than IOT.DEVICE is logged. An
     * IOT.DEVICE message is logged only if its event name is one of the six names below; for
     * example, BIND is logged, while an empty name or any other name is not.
     */
    private boolean shouldLogMessage(Message message) {
        if (!IOTUtils.isProduction()) {
            return true;
        } else if (message == null) {
            return false;
        } else if (IOTUtils.isWhitelisted(message)) {
            return true;
        } else if (!"IOT.DEVICE".equals(message.extractor().getType())) {
            return true;
        } else {
            String eventName = message.extractor().getEventName();
            // A switch on a null String throws NullPointerException, so this check must stay ahead
            // of the switch.
            if (Utils.isEmpty(eventName)) {
                return false;
            } else {
                switch (eventName) {
                    case "MOTION_TRIGGERED":
                    case "BIND":
                    case "UNBIND":
                    case "SOUND_TRIGGERED":
                    case "VIDEO_SUMMARY":
                    case "ALIAS_CHANGE":
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    @Override
    public void post(Message message) {
        // A null message is dropped before any logging or dispatch happens.
        if (message == null) {
            return;
        }
        // Exceptions thrown while logging or posting are logged as severe and never reach the
        // caller.
        try {
            if (shouldLogMessage(message)) {
                String eventId = message.extractor().getEventId();
                logger.logInfo(eventId, JsonUtils.toJSON(message));
            }
            // The log entry is written before delivery; on a synchronous bus, Guava runs the
            // subscribers on this thread before post returns.
            this.eventBus.post(message);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }

    @Override
    public void register(AbstractMessageHandler handler) {
        String id = handler.getId();
        IOTUtils.checkMandatoryParameter(id, "id");
        // A second handler with an id already in the map causes a GeneralException and is not
        // registered on the bus.
        if (this.handlersMap.containsKey(id)) {
            throw new GeneralException("duplicate handler");
        } else {
            consoleLogger.info("Registering Event Bus Subscriber : " + id);
            // The handler is registered with Guava before it is put in the map, so if Guava
            // throws, the map is left unchanged.
            this.eventBus.register(handler);
            this.handlersMap.put(id, handler);
        }
    }

    public void deregister(String id) {
        IOTUtils.checkMandatoryParameter(id, "id");
        consoleLogger.info("De-registering Event Bus Subscriber : " + id);
        AbstractMessageHandler handler = this.handlersMap.get(id);
        // An unknown id returns quietly after the log line. A known id is removed from both the
        // bus and the map, so that id can be registered again.
        if (handler == null) {
            return;
        } else {
            this.eventBus.unregister(handler);
            this.handlersMap.remove(id);
        }
    }

    public static final class Builder {
        private EventBusConfig eventBusConfig;

        private Builder() {
        }

        public Builder eventBusConfig(EventBusConfig eventBusConfig) {
            this.eventBusConfig = eventBusConfig;
            return this;
        }

        /**
         * The config and its id are both required; the id names the Guava bus and, for an async
         * bus, the executor.
         */
        public IOTMessageEventBus build() {
            IOTUtils.checkMandatoryParameter(this.eventBusConfig, "EventBus");
            IOTUtils.checkMandatoryParameter(this.eventBusConfig.getId(), "EventBus.Id");
            String id = this.eventBusConfig.getId();
            IOTMessageEventBus eventBus = new IOTMessageEventBus();

            // Async buses dispatch on a pool; otherwise events are delivered synchronously
            ExecutorService executor = null;
            if (Utils.get(this.eventBusConfig.getAsync(), false)) {
                // Only an async bus needs a pool size, so a synchronous config may leave it unset.
                IOTUtils.checkMandatoryParameter(this.eventBusConfig.getExecutorThreadPoolSize(),
                        "EventBus.ExecutorThreadPoolSize");
                executor = ExecutorFactory.newExecutor(id,
                        this.eventBusConfig.getExecutorThreadPoolSize());
            }
            // A null executor gives a synchronous EventBus, whether async was off or the factory
            // returned no executor.
            if (executor == null) {
                eventBus.eventBus = new EventBus(id);
            } else {
                eventBus.eventBus = new AsyncEventBus(id, executor);
            }
            // Only build sets eventBus and handlersMap, so an instance made with new stays
            // unusable for register, post and deregister.
            eventBus.handlersMap = new HashMap<>();
            return eventBus;
        }
    }
}
