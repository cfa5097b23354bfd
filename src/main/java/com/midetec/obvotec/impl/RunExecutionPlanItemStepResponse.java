/*
 * Response holding a single PlanItemStep field, exposed through Lombok-generated accessors.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.PlanItemStep;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RunExecutionPlanItemStepResponse extends Response {
  private PlanItemStep planItemStep;
}
