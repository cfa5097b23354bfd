package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to disable the rule with the given id.
 */
@Getter
@Setter
public class DisableRuleRequest extends Request {
  private String id;

  @Override
  public String getMethod() {
    return "disableRule";
  }
}
