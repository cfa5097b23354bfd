/*
 * Simple XML binding for a list of service addresses, each read from an inline Address element;
 * the list stays null when no such element appears.
 */
package com.midetec.iot.config.webrtc;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class KurentoAddressesConfig {

  @ElementList(entry = "Address", inline = true, name = "Address", required = false)
  private List<ServiceAddressConfig> serviceAddresses;

  public List<ServiceAddressConfig> getServiceAddresses() {
    return serviceAddresses;
  }

  public void setServiceAddresses(List<ServiceAddressConfig> serviceAddresses) {
    this.serviceAddresses = serviceAddresses;
  }
}
