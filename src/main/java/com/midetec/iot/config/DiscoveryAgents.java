/*
 * Holds the inline list of discovery agent entries, each written directly as a DiscoveryAgent
 * element without a wrapper element.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DiscoveryAgents {

  /**
   * Optional, so with no entries the list stays null rather than empty.
   */
  @ElementList(entry = "DiscoveryAgent",inline = true, name = "DiscoveryAgent", required = false)
  private List<DiscoveryAgentConfig> discoveryAgent;

  public List<DiscoveryAgentConfig> getDiscoveryAgent() {
    return discoveryAgent;
  }

  public void setDiscoveryAgent(List<DiscoveryAgentConfig> discoveryAgent) {
    this.discoveryAgent = discoveryAgent;
  }
}
