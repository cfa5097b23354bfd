/*
 * Listing request whose only behavior of its own is the method name listDeviceModels.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.ListingRequest;

public class ListDeviceModelsRequest extends ListingRequest {
  @Override
  public String getMethod() {
    return "listDeviceModels";
  }
}
