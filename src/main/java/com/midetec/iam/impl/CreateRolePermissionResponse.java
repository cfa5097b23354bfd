/*
 * Response holding one RolePermission, with Lombok-generated getter and setter for it.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.RolePermission;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateRolePermissionResponse extends Response {

  private RolePermission rolePermission;
}
