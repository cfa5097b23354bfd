/*
 * Records whether a mirror was applied and what triggered it. An applied result passes its
 * triggeredBy value through IOTUtils.checkMandatoryParameter.
 */
package com.midetec.obvotec.model;

import com.midetec.iot.util.IOTUtils;

public class ApplyMirrorResult
{

   private boolean isApplied;

   private String triggeredBy;

   public ApplyMirrorResult(boolean isApplied)
   {
      this(isApplied, null);
   }

   public String getTriggeredBy()
   {
      return triggeredBy;
   }

   public boolean isApplied()
   {
      return isApplied;
   }

   public ApplyMirrorResult(boolean isApplied, String triggeredBy)
   {
      // Only an applied result has its trigger checked; a result that is not applied may carry
      // null, as the one-argument constructor supplies.
      if (isApplied)
      {
         IOTUtils.checkMandatoryParameter(triggeredBy, "triggeredBy");
      }
      this.isApplied = isApplied;
      this.triggeredBy = triggeredBy;
   }
}
