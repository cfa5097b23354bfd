/*
 * Response holding one UserService, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserService;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateUserServiceResponse extends Response {

  private UserService userService;
}
