package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request for one execution plan.
 */
public class RetrieveExecutionPlanRequest extends Request {
  @Override
  public String getMethod() {
    return "retrieveExecutionPlan";
  }
}
