/*
 * Request carrying one GroupUser, with Lombok accessors and getMethod fixed to createGroupUser.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupUser;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateGroupUserRequest extends Request {

  private GroupUser groupUser;

  @Override
  public String getMethod() {
    return "createGroupUser";
  }
}
