/*
 * Response wrapping a single ExecutionPlan field; Lombok supplies both its getter and its setter.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RetrieveExecutionPlanResponse extends Response {
  private ExecutionPlan executionPlan;
}
