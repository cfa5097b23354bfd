/*
 * Response holding the ExecutionPlan for a suspend call, with Lombok accessors for it.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SuspendExecutionResponse extends Response {
  private ExecutionPlan executionPlan;
}
