/*
 * Response holding one GroupMapping, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupMapping;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateGroupMappingResponse extends Response {
  private GroupMapping groupMapping;
}
