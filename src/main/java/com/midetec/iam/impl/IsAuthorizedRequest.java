/*
 * Request carrying extId, a boxed Long accountId and module, service and role strings, with
 * getMethod fixed to isAuthorized.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IsAuthorizedRequest extends Request {

  private String extId;
  private Long accountId;
  private String module;
  private String service;
  private String role;

  @Override
  public String getMethod() {
    return "isAuthorized";
  }
}
