/*
 * Response holding one Role, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Role;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateRoleResponse extends Response {

  private Role role;

}
