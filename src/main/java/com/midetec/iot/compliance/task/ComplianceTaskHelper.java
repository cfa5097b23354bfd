/*
 * Pairs a compliance service with a request context for a task; tasks build one from the same
 * values they hold themselves.
 */
package com.midetec.iot.compliance.task;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.compliance.AbstractCompliance;

public class ComplianceTaskHelper {

  private AbstractCompliance complianceService;

  private IOTRequest context;

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private AbstractCompliance complianceService;

    private IOTRequest context;

    /**
     * Assigns the private fields directly since the helper has no setters; unset values stay null.
     */
    public ComplianceTaskHelper build() {
      ComplianceTaskHelper computeTaskHelper = new ComplianceTaskHelper();
      computeTaskHelper.complianceService = complianceService;
      computeTaskHelper.context = context;
      return computeTaskHelper;
    }

    public Builder complianceService(AbstractCompliance complianceService) {
      this.complianceService = complianceService;
      return this;
    }

    public Builder context(IOTRequest context) {
      this.context = context;
      return this;
    }
  }

}
