/*
 * Response holding the ExecutionPlan for a stop call, with Lombok getter and setter.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StopExecutionResponse extends Response {
  private ExecutionPlan executionPlan;
}
