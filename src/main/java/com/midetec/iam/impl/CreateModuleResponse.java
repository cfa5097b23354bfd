/*
 * Response holding one Module, named by its fully qualified type, with Lombok accessors.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateModuleResponse extends Response {
  private com.midetec.iam.model.Module module;
}
