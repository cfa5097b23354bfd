/*
 * Request carrying one PermissionModule, with Lombok accessors and getMethod returning the fixed
 * operation name createPermissionModule.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.PermissionModule;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePermissionModuleRequest extends Request {

  private PermissionModule permissionModule;

  @Override
  public String getMethod() {
    return "createPermissionModule";
  }
}
