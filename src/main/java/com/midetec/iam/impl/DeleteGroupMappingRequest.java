/*
 * Request carrying a boxed Long groupId, which may be null, with getMethod fixed to
 * deleteGroupMapping.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteGroupMappingRequest extends Request {

  private Long groupId;

  @Override
  public String getMethod() {
    return "deleteGroupMapping";
  }
}
