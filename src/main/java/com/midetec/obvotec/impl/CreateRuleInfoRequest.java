package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to create rule information.
 */
public class CreateRuleInfoRequest extends Request {
  @Override
  public String getMethod() {
    return "createRuleInfo";
  }
}
