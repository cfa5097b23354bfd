/*
 * Carries the inputs of an execution-plan update: an account id, the ExecutionPlan and an
 * UpdateOptions object, each a nullable field set through its setter. getMethod reports the fixed
 * call name that the Request base type exposes.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.execution.ExecutionPlan;

public class UpdateExecutionPlanRequest extends Request
{
   private Long accountId;
   private ExecutionPlan executionPlan;
   private UpdateOptions options;

   public Long getAccountId()
   {
      return accountId;
   }

   public ExecutionPlan getExecutionPlan()
   {
      return executionPlan;
   }

   /**
    * Returns the same constant for every instance, whatever the fields hold.
    */
   @Override
   public String getMethod()
   {
      return "updateExecutionPlan";
   }

   public UpdateOptions getOptions()
   {
      return options;
   }

   public void setAccountId(Long accountId)
   {
      this.accountId = accountId;
   }

   public void setExecutionPlan(ExecutionPlan executionPlan)
   {
      this.executionPlan = executionPlan;
   }

   public void setOptions(UpdateOptions options)
   {
      this.options = options;
   }

   /**
    * Declares no fields, so an instance carries no settings of its own.
    */
   public static class UpdateOptions
   {
   }


}
