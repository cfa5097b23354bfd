/*
 * Request carrying a boxed Long id, with getMethod fixed to deleteGroup.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeleteGroupRequest extends Request {

  private Long id;

  @Override
  public String getMethod() {
    return "deleteGroup";
  }
}
