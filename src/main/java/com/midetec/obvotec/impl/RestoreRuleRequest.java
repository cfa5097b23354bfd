package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to restore a rule.
 */
public class RestoreRuleRequest extends Request {
  @Override
  public String getMethod() {
    return "restoreRule";
  }
}
