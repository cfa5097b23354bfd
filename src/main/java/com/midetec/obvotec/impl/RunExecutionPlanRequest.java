/*
 * Request for method runExecutionPlan carrying a whole ExecutionPlan; Lombok generates the getter
 * and setter for that field.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RunExecutionPlanRequest extends Request {
  private ExecutionPlan executionPlan;

  @Override
  public String getMethod() {
    return "runExecutionPlan";
  }
}
