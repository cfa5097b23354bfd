/*
 * Request carrying one ModuleService, with Lombok accessors and getMethod fixed to the operation
 * name createModuleService.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.ModuleService;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateModuleServiceRequest extends Request {

  private ModuleService moduleService;

  @Override
  public String getMethod() {
    return "createModuleService";
  }
}
