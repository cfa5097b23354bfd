package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to update rule information.
 */
public class UpdateRuleInfoRequest extends Request {
  @Override
  public String getMethod() {
    return "updateRuleInfo";
  }
}
