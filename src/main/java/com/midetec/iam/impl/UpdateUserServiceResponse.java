package com.midetec.iam.impl;

import com.midetec.iam.model.UserService;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Response holding the UserService returned by updateUserService.
 */
@Getter
@Setter
public class UpdateUserServiceResponse extends Response {

  private UserService userService;
}
