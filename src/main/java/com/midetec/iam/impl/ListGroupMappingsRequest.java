/*
 * ListingRequest subclass whose only addition is the operation name listGroupMappings.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListGroupMappingsRequest extends ListingRequest {

  @Override
  public String getMethod() {
    return "listGroupMappings";
  }
}
