/*
 * Request carrying one RolePermission, with Lombok accessors and getMethod fixed to the operation
 * name createRolePermission.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.RolePermission;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateRolePermissionRequest extends Request {

  private RolePermission rolePermission;

  @Override
  public String getMethod() {
    return "createRolePermission";
  }
}
