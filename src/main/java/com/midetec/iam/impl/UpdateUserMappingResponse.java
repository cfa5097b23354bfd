package com.midetec.iam.impl;

import com.midetec.iam.model.UserMapping;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Response holding the UserMapping returned by updateUserMapping.
 */
@Getter
@Setter
public class UpdateUserMappingResponse extends Response {

  private UserMapping userMapping;
}
