/*
 * Request carrying one Group, with Lombok accessors and getMethod fixed to createGroup.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Group;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateGroupRequest extends Request {

  private Group group;

  @Override
  public String getMethod() {
    return "createGroup";
  }
}
