/*
 * Request carrying one GroupMapping, with Lombok accessors and getMethod fixed to the operation
 * name createGroupMapping.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupMapping;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateGroupMappingRequest extends Request {
  private GroupMapping groupMapping;

  @Override
  public String getMethod() {
    return "createGroupMapping";
  }
}
