package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to stop an execution.
 */
public class StopExecutionRequest extends Request {
  @Override
  public String getMethod() {
    return "stopExecution";
  }
}
