/*
 * Response holding one Permission, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Permission;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePermissionResponse extends Response {

  private Permission permission;

}
