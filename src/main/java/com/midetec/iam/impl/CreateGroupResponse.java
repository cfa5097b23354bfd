/*
 * Response holding one Group, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Group;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateGroupResponse extends Response {

  private Group group;
}
