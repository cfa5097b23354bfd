package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Request for one rule, selected by id.
 */
@Getter
@Setter
public class RetrieveRuleRequest extends Request {
  private String id;

  @Override
  public String getMethod() {
    return "retrieveRule";
  }
}
