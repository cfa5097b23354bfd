/*
 * Request carrying one Permission, with Lombok accessors and getMethod returning the fixed name
 * createPermission.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Permission;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePermissionRequest extends Request {

  private Permission permission;

  @Override
  public String getMethod() {
    return "createPermission";
  }
}
