package com.midetec.iam.impl;

import com.midetec.iam.model.User;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Request that carries the whole User to write.
 */
@Getter
@Setter
public class UpdateUserRequest extends Request {

  private User user;

  @Override
  public String getMethod() {
    return "updateUser";
  }
}
