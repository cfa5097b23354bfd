/*
 * Request carrying one UserService, with Lombok accessors and getMethod fixed to the operation
 * name createUserService.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserService;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateUserServiceRequest extends Request {

  private UserService userService;

  @Override
  public String getMethod() {
    return "createUserService";
  }
}
