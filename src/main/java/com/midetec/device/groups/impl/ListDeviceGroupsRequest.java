/*
 * Listing request with an extra Long id field. getMethod gives "listDeviceGroups" for dispatch.
 */
package com.midetec.device.groups.impl;

import com.midetec.iot.common.ListingRequest;

import lombok.Getter;
import lombok.Setter;

public class ListDeviceGroupsRequest extends ListingRequest {

  @Getter
  @Setter
  Long id;

  @Override
  public String getMethod() {
    return "listDeviceGroups";
  }

}
