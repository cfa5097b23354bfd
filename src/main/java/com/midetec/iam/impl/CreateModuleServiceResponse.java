/*
 * Response holding one ModuleService, with Lombok-generated getter and setter for it.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.ModuleService;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateModuleServiceResponse extends Response {
  private ModuleService moduleService;

}
