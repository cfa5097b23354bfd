/*
 * Request carrying a boxed Long roleId, which may be null, with getMethod fixed to
 * deleteRolePermission.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteRolePermissionRequest extends Request {

  private Long roleId;

  @Override
  public String getMethod() {
    return "deleteRolePermission";
  }
}
