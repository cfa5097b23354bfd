/*
 * Runs discovery agents on schedules and feeds their results into a DeviceCache. startDaemon
 * creates a latch, four tracking maps and a thread whose run schedules every factory agent for
 * cloud and/or local discovery, then blocks until stopDaemon releases the latch, shuts the
 * executors down and clears that state. Agents report back through the DeviceCollector callbacks,
 * which pass the results on to the cache. The message handler that build subscribes calls
 * setConnectionType, setUserContext and refreshHubAgents, which push the new connection and user
 * into the contexts of tracked agents.
 */
package com.midetec.discovery;

import app.logging2.AppLog;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.service.Service;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.ClientConnectionType;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.messagebroker.AbstractMessageHandler;
import com.midetec.iot.messagebroker.MessageBroker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DiscoveryDaemon implements Runnable, DeviceCollector, Service {

    private static final SDKLogger logger = SDKLogger.getLogger(DiscoveryDaemon.class);
    /**
     * Current client connection; it selects the cloud interval in startAgents and is written into
     * running agents by refreshHubAgents.
     */
    private ClientConnectionType connectionType;

    /**
     * User identity given to every agent context; the message handler sets it to null on logout.
     */
    private UserContext userContext;

    /**
     * Optional base context merged under each agent context; the agent-specific values set in
     * createAgentContext override its fields.
     */
    private DiscoveryContext discoveryContext;

    private DeviceCache deviceCache;

    /**
     * Non-null from startDaemon until stopDaemon; run blocks on it, and stopDaemon releases it.
     */
    private CountDownLatch latch;

    private Thread thread;

    private MessageBroker messageBroker;

    /**
     * Scheduled executors for local runs, keyed by agent configuration key; like the three maps
     * below, startDaemon creates it and stopDaemon sets it to null.
     */
    private Map<String, ExecutorService> localServices;

    private Map<String, ExecutorService> cloudServices;

    /**
     * Agent instances whose contexts refreshHubAgents updates; only scheduled agents are recorded.
     */
    private Map<String, AbstractDiscoveryAgent> localAgents;

    private Map<String, AbstractDiscoveryAgent> cloudAgents;

    /**
     * Shared executor for one-off runs when startAgents is called without scheduling.
     */
    private Executor executor;
    private AbstractMessageHandler messageHandler;

    /**
     * Serialises startDaemon and stopDaemon so the latch, thread and maps are created or cleared
     * together.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Writes the daemon's current connection type and user into each tracked agent's existing
     * context, changing it in place, a null user included. For hub agents it reloads the online
     * devices for the agent key; if none are online, the previous parent list stays. A null or
     * empty map, as after stopDaemon, does nothing.
     */
    private void updateAgentContexts(Map<String, AbstractDiscoveryAgent> map) {

        if (map == null || map.isEmpty()) {
            return;
        }
        for (Map.Entry<String, AbstractDiscoveryAgent> agentEntry : map.entrySet()) {
            AbstractDiscoveryAgent agent = agentEntry.getValue();
            DiscoveryContext discoveryContext = agent.getDiscoveryContext();
            discoveryContext.setClientConnectionType(connectionType);
            discoveryContext.setUserContext(userContext);
            DiscoveryAgentConfig agentConfig = agent.getAgentConfig();
            if (agentConfig != null) {
                boolean hub = Utils.get(agentConfig.getHubDevice(), false);
                if (hub) {
                    List<DeviceContext> hubDevices = this.deviceCache.getOnlineDevices(agentConfig.getKey());
                    if (hubDevices != null && !hubDevices.isEmpty()) {
                        discoveryContext.setParentDeviceContexts(hubDevices);
                    }
                }
            }

            agent.setDiscoveryContext(discoveryContext);
        }
    }

    public static final class DiscoveryDaemonBuilder {

        private ClientConnectionType connectionType;

        private UserContext userContext;

        private DiscoveryContext discoveryContext;

        private DeviceCache deviceCache;

        private MessageBroker messageBroker;

        private DiscoveryDaemonBuilder() {
        }

        /**
         * Copies only the values that were given; with no cache given, it uses the shared
         * DeviceCache instance wired to the broker. withMessageBroker must be called first,
         * because build subscribes the daemon's message handler through the broker, so hub,
         * account and connection events reach the daemon from build on, before startDaemon.
         */
        public DiscoveryDaemon build() {
            DiscoveryDaemon daemon = new DiscoveryDaemon();
            if (this.connectionType != null) {
                daemon.setConnectionType(connectionType);
            }
            if (this.userContext != null) {
                daemon.setUserContext(userContext);
            }
            if (this.messageBroker != null) {
                daemon.messageBroker = messageBroker;
            }
            if (this.discoveryContext != null) {
                daemon.discoveryContext = this.discoveryContext;
            }
            if (this.deviceCache != null) {
                daemon.deviceCache = this.deviceCache;
            }
            else {
                daemon.deviceCache = DeviceCache.getInstance();
                daemon.deviceCache.setMessageBroker(messageBroker);
            }
            daemon.executor = ExecutorFactory.newExecutor("discovery.discoveryDaemon");

            DiscoveryDaemonMessageHandler messageHandler =
                    DiscoveryDaemonMessageHandler.builder().withDaemon(daemon).build();
            daemon.messageHandler = messageHandler;
            daemon.messageBroker.subscribe(messageHandler);
            return daemon;
        }

        public DiscoveryDaemonBuilder withConnectionType(ClientConnectionType connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public DiscoveryDaemonBuilder withMessageBroker(MessageBroker messageBroker) {
            this.messageBroker = messageBroker;
            return this;
        }

        public DiscoveryDaemonBuilder withUserContext(UserContext userContext) {
            this.userContext = userContext;
            return this;
        }
    }

    public static DiscoveryDaemonBuilder builder() {
        return new DiscoveryDaemonBuilder();
    }

    /**
     * Builds the context for one run of an agent: a fresh context, overlaid with the daemon's base
     * context, then overwritten with this agent's values. The setters run after merge and assign
     * even null values, so they always win: a base localDefaultTTL of 5000 with a configuration
     * localTTL of 2000 gives 2000, and a null daemon user clears any user that came from the base.
     */
    private DiscoveryContext createAgentContext(DiscoveryAgentConfig agentConfig, DiscoveryType discoveryType) {
        DiscoveryContext discoveryContext = new DiscoveryContext();
        if (this.discoveryContext != null) {
            discoveryContext.merge(this.discoveryContext);
        }

        discoveryContext.setDiscoveryType(discoveryType);
        discoveryContext.setClientConnectionType(connectionType);
        discoveryContext.setUserContext(userContext);
        discoveryContext.setDiscoveryKey(agentConfig.getKey());
        discoveryContext.setLocalDefaultTTL(agentConfig.getLocalTTL());
        discoveryContext.setRemoteDefaultTTL(agentConfig.getRemoteTTL());
        discoveryContext.setHub(agentConfig.getHubDevice());
        // Registering the daemon as collector routes the agent's results to the callbacks below
        // and from there to the device cache.
        discoveryContext.setDeviceCollector(this);
        return discoveryContext;
    }

    private void startScheduledAgents() {
        startAgents(true);
    }

    /**
     * The first run starts with no delay; each later run starts interval milliseconds after the
     * previous one ends, because the delay is fixed rather than the rate, so a slow run pushes the
     * next ones back.
     */
    private ScheduledExecutorService scheduleAgent(DiscoveryAgent agent, Integer interval) {
        ScheduledExecutorService service = ExecutorFactory.newScheduledExecutor(Utils.generateId("discovery.scheduleAnAgent"));
        service.scheduleWithFixedDelay(agent, 0, interval, TimeUnit.MILLISECONDS);
        return service;
    }

    /**
     * Uses shutdown, not shutdownNow, so a run already under way is not interrupted.
     */
    private void shutdownServices() {
        if (cloudServices != null) {
            for (ExecutorService service : cloudServices.values()) {
                service.shutdown();
            }
        }

        if (localServices != null) {
            for (ExecutorService service : localServices.values()) {
                service.shutdown();
            }
        }
    }

    @Override
    public void onDevicesDiscovered(List devices, String discoveryKey, DiscoveryType discoveryType) {
        DiscoveryAgentConfig discoveryAgentConfig = DiscoveryAgentFactory.getDiscoveryAgentConfig(discoveryKey);
        if(discoveryAgentConfig != null && Boolean.parseBoolean(discoveryAgentConfig.getDisableAging())) {
            return;
        }
        deviceCache.markDevicesOffline(null, devices, discoveryKey, discoveryType);
    }

    @Override
    public void onDevicesAged(String discoveryKey, DiscoveryType discoveryType) {
        DiscoveryAgentConfig discoveryAgentConfig = DiscoveryAgentFactory.getDiscoveryAgentConfig(discoveryKey);
        if(discoveryAgentConfig != null && Boolean.parseBoolean(discoveryAgentConfig.getDisableAging())) {
            return;
        }
        deviceCache.ageDevices(discoveryKey, discoveryType);
    }

    @Override
    public void onDevicesTimedOut(String discoveryKey, DiscoveryType discoveryType) {
        logger.info("discovery failed for " + discoveryKey + ", type: " + discoveryType);
        deviceCache.resetDeviceStatus(discoveryKey, discoveryType);
    }

    @Override
    public void onDeviceOnline(DeviceContext deviceContext) {

    }

    @Override
    public void onDeviceUpdated(DeviceContext parentDeviceContext, List devices, String discoveryKey,
            DiscoveryType discoveryType) {
        if (parentDeviceContext != null) {
            AppLog.logDebugTagged("DiscoveryDaemon", "wwwww: collect device: parentDeviceContext isRemote: "
                    + parentDeviceContext.isRemote() + "   isLocal: " + parentDeviceContext.isLocal());
        }
        deviceCache.updateDiscoveredDevices(parentDeviceContext, devices, discoveryKey, discoveryType);
    }

    @Override
    public void onDeviceRemoved(DeviceContext deviceContext) {
        this.deviceCache.addOrUpdateDevice(deviceContext);
        this.deviceCache.postCacheEvent(EventConstants.Discovery.DEVICE_FOUND, deviceContext);
    }

    public ClientConnectionType getConnectionType() {
        return this.connectionType;
    }

    public DeviceCache getDeviceCache() {
        return deviceCache;
    }

    public DiscoveryContext getDiscoveryContext() {
        return discoveryContext;
    }

    public MessageBroker getMessageBroker() {
        return messageBroker;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public void evictDevice(DeviceContext device) {
        this.deviceCache.mergeDevice(device);
    }

    /**
     * Starts each factory agent up to twice: a cloud run on the factory's own instance and a local
     * run on a clone. With isSchedule true, each run gets its own scheduled executor and is
     * recorded in the maps, which startDaemon must already have created. With false, each run
     * happens once on the shared executor and is not recorded, so refreshHubAgents never reaches
     * it.
     */
    public void startAgents(boolean isSchedule) {
        List<DiscoveryAgent> agents = DiscoveryAgentFactory.getDiscoveryAgents();

        // start cloud and local discovery for each agent
        for (DiscoveryAgent agent : agents) {
            DiscoveryAgentConfig agentConfig = agent.getAgentConfig();
            // -1 means no cloud run and stays for any connection type other than LOCAL or
            // CELLULAR. For example, on CELLULAR with a cellular interval of 60000, the cloud run
            // repeats every 60 s; on LOCAL the remote interval applies instead.
            Integer interval = -1;

            // cloud discovery interval depends on the client connection type
            if (connectionType == ClientConnectionType.LOCAL) {
                interval = agentConfig.getRemoteDiscoveryInterval();
            }
            else if (connectionType == ClientConnectionType.CELLULAR) {
                interval = agentConfig.getCellularDiscoveryInterval();
            }

            // cloud discovery agent
            if (interval > 0) {
                DiscoveryContext cloudDiscoveryContext = createAgentContext(agentConfig, DiscoveryType.CLOUD);
                // run agent
                if (cloudDiscoveryContext.hasUserContext()) {
                    agent.setDiscoveryContext(cloudDiscoveryContext);
                    if (isSchedule) {
                        ScheduledExecutorService service = scheduleAgent(agent, interval);
                        cloudServices.put(agentConfig.getKey(), service);
                        cloudAgents.put(agentConfig.getKey(), (AbstractDiscoveryAgent) agent);
                    }
                    else {
                        executor.execute(agent);
                    }
                }
            }

            // local discovery agent
            if (agentConfig.getLocalDiscoveryInterval() > 0) {
                // The local run gets its own clone, so it can hold a context separate from the
                // cloud run's.
                DiscoveryAgent localAgent = agent.clone();
                DiscoveryContext localDiscoveryContext = createAgentContext(agentConfig, DiscoveryType.LOCAL);

                boolean hub = Utils.get(agentConfig.getHubDevice(), false);

                if (hub) {
                    // set hub discovery agent context
                    List<DeviceContext> hubDevices = this.deviceCache.getOnlineDevices(agentConfig.getKey());
                    AppLog.logDebugTagged("DiscoveryDaemon", "wwwww: hub device discovery");
                    // With no online hub devices, the local context keeps a null parent list.
                    if (hubDevices != null && !hubDevices.isEmpty()) {
                        AppLog.logDebugTagged("DiscoveryDaemon", "wwww: hubDevices size = " + hubDevices.size());
                        localDiscoveryContext.setParentDeviceContexts(hubDevices);
                    }
                    // For hub agents, the factory instance also receives the local context,
                    // replacing any cloud context set above; the clone runs with this same object.
                    agent.setDiscoveryContext(localDiscoveryContext);
                }

                localAgent.setDiscoveryContext(localDiscoveryContext);
                if (isSchedule) {
                    ScheduledExecutorService service = scheduleAgent(localAgent, agentConfig.getLocalDiscoveryInterval());
                    localServices.put(agentConfig.getKey(), service);
                    localAgents.put(agentConfig.getKey(), (AbstractDiscoveryAgent) localAgent);
                }
                else {
                    executor.execute(localAgent);
                }
            }
        }
    }

    @Override
    public void run() {
        // Schedules all agents, then parks this thread until stopDaemon counts the latch down; an
        // interrupt or a failure while scheduling is only logged and ends the thread.
        try {
            startScheduledAgents();
            this.latch.await();
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }

    public boolean isRunning() {
        // True between startDaemon and stopDaemon, since only those two set and clear the thread.
        return thread != null;
    }

    public void setConnectionType(ClientConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    /**
     * Removes by device id, so the device passed in must be non-null.
     */
    public void removeDevice(DeviceContext device) {
        deviceCache.removeDevice(device.getDeviceId());
    }

    /**
     * Does nothing if already started: the latch check under the lock makes repeated calls create
     * only one thread and one set of maps. The maps are built before the thread starts, so run can
     * record agents in them.
     */
    public void startDaemon() {
        try {
            logger.logInfo("sdk.discovery.daemon.start", "start discovery daemon");
            lock.lock();
            if (latch == null) {
                this.latch = new CountDownLatch(1);
                this.localServices = new ConcurrentHashMap<>();
                this.cloudServices = new ConcurrentHashMap<>();
                this.localAgents = new ConcurrentHashMap<>();
                this.cloudAgents = new ConcurrentHashMap<>();
                this.thread = new Thread(this);
                this.thread.start();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The base context must be in place before the thread starts so that createAgentContext merges
     * it; if the daemon is already running, startDaemon does nothing and the new base affects only
     * contexts created later.
     */
    public void startDaemonWith(DiscoveryContext discoveryContext) {
        this.discoveryContext = discoveryContext;
        startDaemon();
    }

    /**
     * Counting down lets run return; then all executors are shut down and the state is cleared, so
     * a later startDaemon builds everything afresh. The thread is not joined. A call while stopped
     * returns at once, and finally still releases the lock.
     */
    public void stopDaemon() {
        logger.logInfo("sdk.discovery.daemon.stop", "stop discovery daemon");
        try {
            lock.lock();
            if (this.latch == null) {
                return;
            }
            this.latch.countDown();
            shutdownServices();

            this.thread = null;
            this.latch = null;
            this.localServices = null;
            this.cloudServices = null;
            this.localAgents = null;
            this.cloudAgents = null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Called by the message handler after hub, login, logout and connection events; it updates
     * local agents first, then cloud agents, and does nothing for either map while stopped.
     */
    protected void refreshHubAgents() {
        updateAgentContexts(this.localAgents);
        updateAgentContexts(this.cloudAgents);
    }
}
