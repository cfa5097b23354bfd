/*
 * Request carrying one Module, fully qualified in the field type, with getMethod fixed to
 * createModule.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateModuleRequest extends Request {

  private com.midetec.iam.model.Module module;

  @Override
  public String getMethod() {
    return "createModule";
  }
}
