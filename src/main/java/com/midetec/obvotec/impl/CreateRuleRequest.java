package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to create the rule it carries.
 */
@Getter
@Setter
public class CreateRuleRequest extends Request {
  private Rule rule;

  @Override
  public String getMethod() {
    return "createRule";
  }
}
