/*
 * Request carrying a boxed Long userId, which may be null, with getMethod fixed to
 * deleteUserMapping.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteUserMappingRequest extends Request {

  private Long userId;

  @Override
  public String getMethod() {
    return "deleteUserMapping";
  }
}
