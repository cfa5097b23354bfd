/*
 * Request carrying one User, with Lombok accessors and getMethod fixed to createUser.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.User;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateUserRequest extends Request {

  private User user;

  @Override
  public String getMethod() {
    return "createUser";
  }
}
