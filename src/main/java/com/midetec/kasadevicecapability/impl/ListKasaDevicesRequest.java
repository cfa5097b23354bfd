/*
 * Listing request for Kasa devices that adds a capability filter string and names its method.
 */
package com.midetec.kasadevicecapability.impl;

import com.midetec.iot.common.ListingRequest;

public class ListKasaDevicesRequest extends ListingRequest {

  private String capability;

  public String getCapability() {
    return capability;
  }

  @Override
  public String getMethod() {
    // A constant, independent of the capability field.
    return "listKasaDevices";
  }

  public void setCapability(String capability) {
    this.capability = capability;
  }
}
