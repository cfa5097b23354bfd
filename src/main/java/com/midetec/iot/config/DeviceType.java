/*
 * Describes a device type by its name and by where its capabilities are found, both as a location
 * and as a URL.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceType {

  /**
   * All three elements are required, so the XML reader rejects an entry that is missing any of
   * them, unlike Device, whose capabilities fields are optional.
   */
  @Element(name = "Type", required = true)
  private String type;

  @Element(name = "CapabilitiesLocation", required = true)
  private String capabilitiesLocation;

  @Element(name = "CapabilitiesUrl", required = true)
  private String capabilitiesUrl;

  public String getCapabilitiesLocation() {
    return capabilitiesLocation;
  }

  public String getCapabilitiesUrl() {
    return capabilitiesUrl;
  }

  public String getType() {
    return type;
  }

  public void setCapabilitiesLocation(String capabilitiesLocation) {
    this.capabilitiesLocation = capabilitiesLocation;
  }

  public void setCapabilitiesUrl(String capabilitiesUrl) {
    this.capabilitiesUrl = capabilitiesUrl;
  }

  public void setType(String type) {
    this.type = type;
  }
}
