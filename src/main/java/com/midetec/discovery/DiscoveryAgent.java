/*
 * A runnable discovery task that carries its agent config and discovery context and can copy
 * itself.
 */
package com.midetec.discovery;

import com.midetec.iot.config.DiscoveryAgentConfig;

public interface DiscoveryAgent extends Runnable
{
    DiscoveryAgent clone();
    DiscoveryAgentConfig getAgentConfig();
    void setDiscoveryContext(DiscoveryContext discoveryContext);
    DiscoveryContext getDiscoveryContext();
}
