/*
 * Request carrying one Role, with Lombok accessors and getMethod fixed to createRole.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Role;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateRoleRequest extends Request {

  private Role role;

  @Override
  public String getMethod() {
    return "createRole";
  }
}
