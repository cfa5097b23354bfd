package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to trigger an execution.
 */
public class TriggerExecutionRequest extends Request {
  @Override
  public String getMethod() {
    return "triggerExecution";
  }
}
