/*
 * Names the group to delete by account id and group id. getMethod gives "deleteDeviceGroup" as the
 * dispatch key.
 */
package com.midetec.device.groups.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

public class DeleteDeviceGroupRequest extends Request {

  @Getter
  @Setter
  private Long accountId;

  @Getter
  @Setter
  private String id;

  @Override
  public String getMethod() {
    return "deleteDeviceGroup";
  }

}
