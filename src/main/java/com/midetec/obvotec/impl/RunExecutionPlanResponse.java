/*
 * Response holding the ExecutionPlan for a run call, with Lombok-generated accessors.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RunExecutionPlanResponse extends Response {
  private ExecutionPlan executionPlan;
}
