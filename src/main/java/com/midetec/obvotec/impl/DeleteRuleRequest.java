package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to delete the rule with the given id.
 */
@Getter
@Setter
public class DeleteRuleRequest extends Request {
  private String id;

  @Override
  public String getMethod() {
    return "deleteRule";
  }
}
