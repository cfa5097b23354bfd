/*
 * Base for Guava event bus subscribers. The bus calls $handleEvent for each posted Message; it
 * passes the message to handle only when the subclass's isApplicable accepts it. Any exception is
 * logged rather than rethrown, so one failing handler does not reach the poster. Each instance
 * gets a generated id, which InMemoryMessageBroker uses as its map key when the handler is
 * subscribed directly.
 */
package com.midetec.iot.messagebroker;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.events.Message;

import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.Subscribe;

public abstract class AbstractMessageHandler {

    private static final SDKLogger logger = SDKLogger.getLogger(AbstractMessageHandler.class);
    private final String id = Utils.generateId();

    abstract protected void handle(Message message);

    abstract protected boolean isApplicable(Message event);

    /**
     * AllowConcurrentEvents tells the bus it need not serialize calls, so one instance can handle
     * several messages at once and subclasses must tolerate concurrent calls.
     */
    @AllowConcurrentEvents
    @Subscribe
    public void $handleEvent(Message message) {
        if (message == null) {
            return;
        }
        // The event id is read before handling so the log can name it. If extraction itself fails,
        // it stays null and the severe log with the cause is used instead.
        String eventId = null;
        try {
            eventId = message.extractor().getEventId();
            handleReceivedMessage(message);
        } catch (Exception e) {
            if (Utils.isEmpty(eventId)) {
                logger.logSevereWithCause(e.getMessage(), e);
            } else {
                logger.logErrorWithException(eventId, e);
            }
        }
    }

    public String getId() {
        return id;
    }

    protected void handleReceivedMessage(Message event) {
        boolean applicable = isApplicable(event);
        if (applicable) {
            handle(event);
        }
    }
}
