package com.midetec.iam.impl;

import com.midetec.iam.model.User;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Response holding the User returned by updateUser.
 */
@Getter
@Setter
public class UpdateUserResponse extends Response {

  private User user;
}
