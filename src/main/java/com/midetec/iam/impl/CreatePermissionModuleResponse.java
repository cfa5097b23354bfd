/*
 * Response holding one PermissionModule, with Lombok-generated getter and setter for it.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.PermissionModule;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePermissionModuleResponse extends Response {

  private PermissionModule permissionModule;
}
