/*
 * Describes one discovery agent: its key, its implementation, intervals for local, remote and
 * cellular discovery, local and remote TTL values, an aging switch and hub settings.
 * DiscoveryAgents holds a list of these, and the class itself only stores the values and checks
 * none of them.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DiscoveryAgentConfig {

  /**
   * Key, Implementation, the three interval elements and both TTL elements are required, so the
   * XML reader rejects an agent that is missing any of them; DisableAging, IsHubDeviceAgent and
   * HubDeviceType may be left out and then stay null.
   */
  @Element(name = "Key", required = true)
  private String key;

  @Element(name = "Implementation", required = true)
  private String implementation;

  /**
   * Units and ranges are not fixed here, and the values are stored as read, so zero or negative
   * numbers pass through unchanged.
   */
  @Element(name = "LocalDiscoveryInterval", required = true)
  private Integer localDiscoveryInterval;

  @Element(name = "RemoteDiscoveryInterval", required = true)
  private Integer remoteDiscoveryInterval;

  @Element(name = "LocalTTL", required = true)
  private Integer localTTL;

  @Element(name = "RemoteTTL", required = true)
  private Integer remoteTTL;

  /**
   * Stored as a String, not a Boolean, so callers receive the raw text and must decide for
   * themselves how to read it.
   */
  @Element(name = "DisableAging", required = false)
  private String disableAging;

  /**
   * The element IsHubDeviceAgent maps to the field isHubDevice, which is read through getHubDevice
   * and setHubDevice; a missing element gives null, not false.
   */
  @Element(name = "IsHubDeviceAgent", required = false)
  private Boolean isHubDevice;

  @Element(name = "CellularDiscoveryInterval", required = true)
  private Integer cellularDiscoveryInterval;

  @Element(name = "HubDeviceType", required = false)
  private String hubDeviceType;

  public Integer getCellularDiscoveryInterval() {
    return cellularDiscoveryInterval;
  }

  public String getDisableAging() {
    return disableAging;
  }

  public Boolean getHubDevice() {
    return isHubDevice;
  }

  public String getHubDeviceType() {
    return hubDeviceType;
  }

  public String getImplementation() {
    return implementation;
  }

  public String getKey() {
    return key;
  }

  public Integer getLocalDiscoveryInterval() {
    return localDiscoveryInterval;
  }

  public Integer getLocalTTL() {
    return localTTL;
  }

  public Integer getRemoteDiscoveryInterval() {
    return remoteDiscoveryInterval;
  }

  public Integer getRemoteTTL() {
    return remoteTTL;
  }

  public void setCellularDiscoveryInterval(Integer cellularDiscoveryInterval) {
    this.cellularDiscoveryInterval = cellularDiscoveryInterval;
  }

  public void setDisableAging(String disableAging) {
    this.disableAging = disableAging;
  }

  public void setHubDevice(Boolean hubDevice) {
    isHubDevice = hubDevice;
  }

  public void setHubDeviceType(String hubDeviceType) {
    this.hubDeviceType = hubDeviceType;
  }

  public void setImplementation(String implementation) {
    this.implementation = implementation;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setLocalDiscoveryInterval(Integer localDiscoveryInterval) {
    this.localDiscoveryInterval = localDiscoveryInterval;
  }

  public void setLocalTTL(Integer localTTL) {
    this.localTTL = localTTL;
  }

  public void setRemoteDiscoveryInterval(Integer remoteDiscoveryInterval) {
    this.remoteDiscoveryInterval = remoteDiscoveryInterval;
  }

  public void setRemoteTTL(Integer remoteTTL) {
    this.remoteTTL = remoteTTL;
  }
}
