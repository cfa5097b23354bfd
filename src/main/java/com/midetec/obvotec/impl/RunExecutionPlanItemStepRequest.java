/*
 * Request for method runExecutionPlanItemStep carrying one PlanItemStep, whose getter and setter
 * are generated by Lombok.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.execution.PlanItemStep;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RunExecutionPlanItemStepRequest extends Request {
  private PlanItemStep planItemStep;

  @Override
  public String getMethod() {
    return "runExecutionPlanItemStep";
  }
}
