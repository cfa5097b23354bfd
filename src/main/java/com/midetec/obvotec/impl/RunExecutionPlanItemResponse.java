/*
 * Response carrying a PlanItem back to the caller, with Lombok getter and setter.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.PlanItem;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RunExecutionPlanItemResponse extends Response {
  private PlanItem planItem;
}
