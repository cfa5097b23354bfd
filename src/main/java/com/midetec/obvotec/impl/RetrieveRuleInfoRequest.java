/*
 * Carries no fields; getMethod alone identifies it by returning the fixed name retrieveRuleInfo.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request for rule information.
 */
public class RetrieveRuleInfoRequest extends Request {
  @Override
  public String getMethod() {
    return "retrieveRuleInfo";
  }
}
