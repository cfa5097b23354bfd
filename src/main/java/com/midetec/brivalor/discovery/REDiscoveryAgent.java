/*
 * Runs local discovery for one device family by sending a probe with the shared TPDeviceDiscovery
 * and then calling the context's device collector with this agent's config key and the LOCAL type.
 * Cloud discovery does nothing here. clone builds a new agent from the same config, so each copy
 * gets its own TPDeviceDiscovery.
 */
package com.midetec.brivalor.discovery;

import com.midetec.discovery.AbstractDiscoveryAgent;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.tpcommon.discovery.TPDeviceDiscovery;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;

public class REDiscoveryAgent extends AbstractDiscoveryAgent
{
    private TPDeviceDiscovery tpDeviceDiscovery = new TPDeviceDiscovery();

    public REDiscoveryAgent(DiscoveryAgentConfig agentConfig)
    {
        super(agentConfig);
    }

    @Override
    public void discoverCloud()
    {
    }

    @Override
    public void discoverLocal(){
        // The discovery request id is passed in the host slot of broadcastDiscovery.
        String host = DiscoveryUtils.discoveryRequestId();
        DiscoveryContext context = getDiscoveryContext();
        // With no context, nothing is sent and the collector is never told.
        if(context == null)
            return;
        // mDNS multicast discovery; runs and tests set device.broadcast.address to 127.0.0.1, where the
        // extender stand-in answers
        tpDeviceDiscovery.broadcastDiscovery(host, context,getAgentConfig(), TPDiscoveryUtils.getRELocalSendData(), 5353,
                System.getProperty("device.broadcast.address", "224.0.0.251"), 5000, false);
        // Runs only after broadcastDiscovery returns, so devices found in this pass are reported
        // before the collector is called.
        context.getDeviceCollector().onDevicesAged(getAgentConfig().getKey(), DiscoveryType.LOCAL);
    }

    @Override
    public DiscoveryAgent clone(){
        // Only the config is carried over; the clone gets a fresh TPDeviceDiscovery.
        REDiscoveryAgent agent = new REDiscoveryAgent(getAgentConfig());
        return agent;
    }
}
