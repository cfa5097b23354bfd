package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to delete an execution plan.
 */
public class DeleteExecutionPlanRequest extends Request {
  @Override
  public String getMethod() {
    return "deleteExecutionPlan";
  }
}
