/*
 * Response type holding the ExecutionPlan returned by an execution-plan update; the field stays
 * null until setExecutionPlan is called.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.execution.ExecutionPlan;

public class UpdateExecutionPlanResponse extends Response
{
   private ExecutionPlan executionPlan;


   public ExecutionPlan getExecutionPlan()
   {
      return executionPlan;
   }

   public void setExecutionPlan(ExecutionPlan executionPlan)
   {
      this.executionPlan = executionPlan;
   }
}
