/*
 * Response holding one UserMapping, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserMapping;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateUserMappingResponse extends Response {

  private UserMapping userMapping;
}
