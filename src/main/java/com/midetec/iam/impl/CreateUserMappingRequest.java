/*
 * Request carrying one UserMapping, with Lombok accessors and getMethod fixed to the operation
 * name createUserMapping.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserMapping;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateUserMappingRequest extends Request {

  private UserMapping userMapping;

  @Override
  public String getMethod() {
    return "createUserMapping";
  }
}
