package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to delete rule information.
 */
public class DeleteRuleInfoRequest extends Request {
  @Override
  public String getMethod() {
    return "deleteRuleInfo";
  }
}
