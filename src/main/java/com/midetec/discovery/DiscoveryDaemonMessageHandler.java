/*
 * Turns message-broker events into state changes on one DiscoveryDaemon. Hub device events refresh
 * the contexts of running agents, account events set or clear the daemon's user, and connection
 * events update the connection type and may clear local status. Each path that changes state ends
 * with refreshHubAgents, so the contexts of scheduled agents carry the new values.
 */
package com.midetec.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.discovery.ClientConnectionType;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.data.ClientConnectionEventData;
import com.midetec.iot.messagebroker.AbstractMessageHandler;

public class DiscoveryDaemonMessageHandler extends AbstractMessageHandler {

    private static final SDKLogger logger = SDKLogger.getLogger(DiscoveryDaemonMessageHandler.class);
    /**
     * Must be set through the builder; handle uses it for every matching event.
     */
    private DiscoveryDaemon daemon;

    public static final class DiscoveryDaemonMessageHandlerBuilder {

        private DiscoveryDaemon daemon;

        private DiscoveryDaemonMessageHandlerBuilder() {
        }

        public DiscoveryDaemonMessageHandler build() {
            DiscoveryDaemonMessageHandler messageHandler = new DiscoveryDaemonMessageHandler();
            messageHandler.daemon = daemon;
            return messageHandler;
        }

        public DiscoveryDaemonMessageHandlerBuilder withDaemon(DiscoveryDaemon daemon) {
            this.daemon = daemon;
            return this;
        }
    }

    public static DiscoveryDaemonMessageHandlerBuilder builder() {
        return new DiscoveryDaemonMessageHandlerBuilder();
    }

    @Override
    public void handle(Message message) {

        switch (message.extractor().getType()) {
            case "IOT.DISCOVERY":
                switch (message.extractor().getEventName()) {
                    case "hub.device.added":
                    case "hub.device.updated":
                    case "hub.device.removed":
                        logger.logInfo(DiscoveryUtils.discoveryRequestId(message.extractor().getEventId()),
                                "hub changed event: " + message.extractor().getEventName() + ", device: " + message.getDevice());
                        this.daemon.refreshHubAgents();
                        break;
                    default:
                        break;
                }
                break;
            case "IOT.ACCOUNT":
                logger.logInfo(DiscoveryUtils.discoveryRequestId(message.extractor().getEventId()),
                        "user context changed event: " + message.extractor().getType() + ", user: " + message.getUser());
                switch (message.extractor().getEventName()) {
                    case "login":
                        // The user is stored before the refresh so that agent contexts receive it.
                        this.daemon.setUserContext(message.getUser());
                        this.daemon.refreshHubAgents();
                        break;
                    case "logout":
                        // Clearing the user first makes the refresh write a null user into every
                        // tracked agent context; the cache's remote status is dropped in between.
                        this.daemon.setUserContext(null);
                        this.daemon.getDeviceCache().clearRemoteStatus();
                        this.daemon.refreshHubAgents();
                        break;

                    default:
                        break;
                }
                break;
            case "IOT.CLIENT.CONNECTION":
                // The cast assumes connection events carry ClientConnectionEventData; any other
                // data raises ClassCastException.
                ClientConnectionEventData connectionEventData = (ClientConnectionEventData) message.getEvent().getData();
                logger.logInfo(DiscoveryUtils.discoveryRequestId(message.extractor().getEventId()),
                        "client connection event: " + message.extractor().getEventName() + ", connection: "
                                + connectionEventData.getConnectionType());
                // This checks the new connection type. Moving to cellular clears the local status,
                // since local devices cannot be reached from it.
                if (connectionEventData.getConnectionType() == ClientConnectionType.CELLULAR) {
                    daemon.getDeviceCache().clearLocalStatus();
                }
                // The new type is stored before the refresh so that agent contexts pick it up.
                this.daemon.setConnectionType(connectionEventData.getConnectionType());
                this.daemon.refreshHubAgents();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isApplicable(Message message) {
        return true;
    }
}
