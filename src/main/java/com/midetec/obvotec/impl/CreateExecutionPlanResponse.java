/*
 * Response body holding one ExecutionPlan, with getter and setter generated by Lombok.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateExecutionPlanResponse extends Response {
  private ExecutionPlan executionPlan;
}
