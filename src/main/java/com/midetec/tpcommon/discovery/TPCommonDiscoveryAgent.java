/*
 * Runs device discovery for one agent configuration and hands the work to a TPDeviceDiscovery that
 * the agent owns. A cloud pass makes one call. A local pass sends a TDP broadcast, then plain and
 * encrypted UDP broadcasts, and then calls onDevicesAged. Both passes fetch the discovery context
 * first and do nothing when it is null. On any throw, a pass logs under its own request id and
 * reports the collector's devices as timed out.
 */
package com.midetec.tpcommon.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.discovery.AbstractDiscoveryAgent;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.iot.discovery.DiscoveryUtils;

public class TPCommonDiscoveryAgent extends AbstractDiscoveryAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(TPCommonDiscoveryAgent.class);
    /**
     * Created in the constructor for each agent; clone builds a new agent, so the copy gets its
     * own instance instead of sharing this one.
     */
    private TPDeviceDiscovery tpDeviceDiscovery;

    /**
     * discoverLocal pairs this port with onboardingGetLocalSendData(true), and UDP_PORT with the
     * false flag.
     */
    public static final int ENCRYPTED_UDP_PORT = 9998;
    public static final int UDP_PORT = 9999;
    // The broadcast address; runs and tests set device.broadcast.address to 127.0.0.1, where the
    // device stand-in answers.
    public static final String UDP_ADDRESS = System.getProperty("device.broadcast.address", "255.255.255.255");
    public static final int DEFAULT_TIMEOUT = 5000;
    public static final int LOCAL_INTERVAL = 3000;

    public TPCommonDiscoveryAgent(DiscoveryAgentConfig config) {
        super(config);
        tpDeviceDiscovery = new TPDeviceDiscovery();
    }

    @Override
    public void discoverCloud() {
        // A new id for each pass ties this run's log lines together.
        String requestId = DiscoveryUtils.discoveryRequestId();
        try {
            DiscoveryContext discoveryContext = getDiscoveryContext();
            // A null context ends the pass without reporting anything to a collector.
            if (discoveryContext == null) {
                return;
            }
            tpDeviceDiscovery.discoverCloud(requestId, discoveryContext, getAgentConfig());
        } catch (Throwable e) {
            logger.logErrorWithCause(requestId, e.getMessage(), e);
            // report the failed cloud discovery through the inherited context
            this.discoveryContext.getDeviceCollector()
                    .onDevicesTimedOut(this.discoveryContext.getDiscoveryKey(), this.discoveryContext.getDiscoveryType());
        }
    }

    @Override
    public void discoverLocal() {
        String requestId = DiscoveryUtils.discoveryRequestId();
        try {
            DiscoveryContext discoveryContext = getDiscoveryContext();
            if (discoveryContext == null) {
                return;
            }
            // All three broadcasts share one request id, and both UDP broadcasts use
            // LOCAL_INTERVAL.
            tpDeviceDiscovery.tdpBroadcastDiscovery(requestId, discoveryContext,getAgentConfig());

            tpDeviceDiscovery.broadcastDiscovery(requestId, discoveryContext,
                    getAgentConfig(), TPDiscoveryUtils.onboardingGetLocalSendData(false),
                    UDP_PORT, UDP_ADDRESS, LOCAL_INTERVAL, true);

            tpDeviceDiscovery.broadcastDiscovery(requestId, discoveryContext,
                    getAgentConfig(), TPDiscoveryUtils.onboardingGetLocalSendData(true),
                    ENCRYPTED_UDP_PORT, UDP_ADDRESS, LOCAL_INTERVAL, true);

            // Reached only if all three broadcasts return normally. A throw from any of them skips
            // the later ones and this call, and is reported to the collector as timed out.
            discoveryContext.getDeviceCollector().onDevicesAged(getAgentConfig().getKey(), DiscoveryType.LOCAL);
        } catch (Throwable e) {
            logger.logErrorWithCause(requestId, e.getMessage(), e);
            // The context is fetched again because the try block's local is out of scope here, and
            // a null result skips the report.
            DiscoveryContext discoveryContext = getDiscoveryContext();
            if (discoveryContext != null) {
                discoveryContext.getDeviceCollector()
                        .onDevicesTimedOut(discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());
            }
        }
    }

    @Override
    public DiscoveryAgent clone() {
        // The clone is built from the same config rather than by copying fields.
        return new TPCommonDiscoveryAgent(this.getAgentConfig());
    }
}
