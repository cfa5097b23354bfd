/*
 * Request for method runExecutionPlanItem that carries a single PlanItem; Lombok generates its
 * getter and setter.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.execution.PlanItem;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RunExecutionPlanItemRequest extends Request {
  private PlanItem planItem;

  @Override
  public String getMethod() {
    return "runExecutionPlanItem";
  }
}
