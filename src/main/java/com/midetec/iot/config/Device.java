/*
 * Describes one device entry of the XML configuration: its type, model, implementation and name,
 * plus optional discovery, hub, parent/child, aging and capabilities settings. Devices holds a
 * list of these and looks one up by exact device type and model, so those two fields act as its
 * lookup key. Apart from that, the class only stores values and enforces no relation between its
 * flags or keys.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Device {

  /**
   * Required by the XML reader, together with Implementation and Name; loading fails if any of
   * these three elements is absent, while every other element may be left out and then stays null.
   */
  @Element(name = "DeviceType")
  private String deviceType;

  @Element(name = "DeviceCategory", required = false)
  private String deviceCategory;

  /**
   * Each flag is a Boolean wrapper, so an absent element gives null, not false; unboxing it
   * directly, as in if (device.getHub()), throws a NullPointerException.
   */
  @Element(name = "IsHub", required = false)
  private Boolean isHub;

  /**
   * Two separate agent keys are kept, this one and DiscoveryAgentKey; the class checks neither of
   * them against anything.
   */
  @Element(name = "HubDeviceDiscoveryAgentKey", required = false)
  private String hubDeviceDiscoveryAgentKey;

  @Element(name = "DisableLocalDiscovery", required = false)
  private Boolean disableLocalDiscovery;

  @Element(name = "IsParentDiscoverable", required = false)
  private Boolean isParentDiscoverable;

  @Element(name = "IsParent", required = false)
  private Boolean isParent;

  @Element(name = "IsChild", required = false)
  private Boolean isChild;

  @Element(name = "UseTerminalID", required = false)
  private Boolean useTerminalID;

  @Element(name = "RemoveLocalAgedDevice", required = false)
  private Boolean removeLocalAgedDevice;

  @Element(name = "RemoveRemoteAgedDevice", required = false)
  private Boolean removeRemoteAgedDevice;

  /**
   * The capabilities location and URL are stored independently, and either may be set without the
   * other.
   */
  @Element(name = "DeviceCapabilitiesLocation", required = false)
  private String deviceCapabilitiesLocation;

  @Element(name = "DeviceCapabilitiesUrl", required = false)
  private String deviceCapabilitiesUrl;

  @Element(name = "ParentClassification", required = false)
  private String parentClassification;

  /**
   * Optional, and not used by the lookup in Devices, which matches only on device type and model.
   */
  @Element(name = "Id", required = false)
  private String id;

  /**
   * Optional here, but Devices.getDevice skips any entry whose model is null, so a device without
   * a Model element can never be found by that lookup.
   */
  @Element(name = "Model", required = false)
  private String model;

  @Element(name = "DiscoveryAgentKey", required = false)
  private String discoveryAgentKey;

  @Element(name = "Module", required = false)
  private String module;

  @Element(name = "Implementation")
  private String implementation;

  @Element(name = "Name")
  private String name;

  /**
   * Accessors for the Is-prefixed flags drop the prefix: the IsChild element is read through
   * getChild and setChild, and the same holds for IsHub, IsParent and IsParentDiscoverable.
   */
  public Boolean getChild() {
    return isChild;
  }

  public String getDeviceCapabilitiesLocation() {
    return deviceCapabilitiesLocation;
  }

  public String getDeviceCapabilitiesUrl() {
    return deviceCapabilitiesUrl;
  }

  public String getDeviceCategory() {
    return deviceCategory;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public Boolean getDisableLocalDiscovery() {
    return disableLocalDiscovery;
  }

  public String getDiscoveryAgentKey() {
    return discoveryAgentKey;
  }

  public Boolean getHub() {
    return isHub;
  }

  public String getHubDeviceDiscoveryAgentKey() {
    return hubDeviceDiscoveryAgentKey;
  }

  public String getId() {
    return id;
  }

  public String getImplementation() {
    return implementation;
  }

  public String getModel() {
    return model;
  }

  public String getModule() {
    return module;
  }

  public String getName() {
    return name;
  }

  public Boolean getParent() {
    return isParent;
  }

  public String getParentClassification() {
    return parentClassification;
  }

  public Boolean getParentDiscoverable() {
    return isParentDiscoverable;
  }

  public Boolean getRemoveLocalAgedDevice() {
    return removeLocalAgedDevice;
  }

  public Boolean getRemoveRemoteAgedDevice() {
    return removeRemoteAgedDevice;
  }

  public Boolean getUseTerminalID() {
    return useTerminalID;
  }

  public void setChild(Boolean child) {
    isChild = child;
  }

  public void setDeviceCapabilitiesLocation(String deviceCapabilitiesLocation) {
    this.deviceCapabilitiesLocation = deviceCapabilitiesLocation;
  }

  public void setDeviceCapabilitiesUrl(String deviceCapabilitiesUrl) {
    this.deviceCapabilitiesUrl = deviceCapabilitiesUrl;
  }

  public void setDeviceCategory(String deviceCategory) {
    this.deviceCategory = deviceCategory;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setDisableLocalDiscovery(Boolean disableLocalDiscovery) {
    this.disableLocalDiscovery = disableLocalDiscovery;
  }

  public void setDiscoveryAgentKey(String discoveryAgentKey) {
    this.discoveryAgentKey = discoveryAgentKey;
  }

  public void setHub(Boolean hub) {
    isHub = hub;
  }

  public void setHubDeviceDiscoveryAgentKey(String hubDeviceDiscoveryAgentKey) {
    this.hubDeviceDiscoveryAgentKey = hubDeviceDiscoveryAgentKey;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImplementation(String implementation) {
    this.implementation = implementation;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParent(Boolean parent) {
    isParent = parent;
  }

  public void setParentClassification(String parentClassification) {
    this.parentClassification = parentClassification;
  }

  public void setParentDiscoverable(Boolean parentDiscoverable) {
    isParentDiscoverable = parentDiscoverable;
  }

  public void setRemoveLocalAgedDevice(Boolean removeLocalAgedDevice) {
    this.removeLocalAgedDevice = removeLocalAgedDevice;
  }

  public void setRemoveRemoteAgedDevice(Boolean removeRemoteAgedDevice) {
    this.removeRemoteAgedDevice = removeRemoteAgedDevice;
  }

  public void setUseTerminalID(Boolean useTerminalID) {
    this.useTerminalID = useTerminalID;
  }
}
