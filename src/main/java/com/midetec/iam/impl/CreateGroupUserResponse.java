/*
 * Response holding one GroupUser, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupUser;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateGroupUserResponse extends Response {
  private GroupUser groupUser;
}
