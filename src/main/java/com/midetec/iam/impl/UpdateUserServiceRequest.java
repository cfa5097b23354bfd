package com.midetec.iam.impl;

import com.midetec.iam.model.UserService;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Request that carries the whole UserService to write.
 */
@Getter
@Setter
public class UpdateUserServiceRequest extends Request {

  private UserService userService;

  @Override
  public String getMethod() {
    return "updateUserService";
  }
}
