package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to enable the rule with the given id.
 */
@Getter
@Setter
public class EnableRuleRequest extends Request {
  private String id;

  @Override
  public String getMethod() {
    return "enableRule";
  }
}
