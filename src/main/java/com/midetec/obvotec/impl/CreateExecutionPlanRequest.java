package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to create an execution plan.
 */
public class CreateExecutionPlanRequest extends Request {
  @Override
  public String getMethod() {
    return "createExecutionPlan";
  }
}
