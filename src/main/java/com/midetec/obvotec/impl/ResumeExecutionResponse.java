/*
 * Response holding one ExecutionPlan for a resumed execution, with Lombok-generated getter and
 * setter.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResumeExecutionResponse extends Response {
  private ExecutionPlan executionPlan;
}
