package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to suspend an execution.
 */
public class SuspendExecutionRequest extends Request {
  @Override
  public String getMethod() {
    return "suspendExecution";
  }
}
