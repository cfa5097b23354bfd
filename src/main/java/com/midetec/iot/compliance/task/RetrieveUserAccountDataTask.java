/*
 * Gathers a user account's data as a compliance task: the RetrieveUserAccountDataRequest inside
 * the context supplies account, correlation and record ids and timeout, while process() passes the
 * full context to retrieveUserAccountData on the compliance service.
 */
package com.midetec.iot.compliance.task;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.AbstractCompliance;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;

public class RetrieveUserAccountDataTask extends AbstractComplianceTask {

  /**
   * Set from context data in build and null until then, so the getters rely on a built task.
   */
  private RetrieveUserAccountDataRequest retrieveUserAccountDataRequest;

  @Override
  protected Long getAccountId() {
    // Account id feeds the lock key and the outbound report.
    return retrieveUserAccountDataRequest.getAccountId();
  }

  @Override
  protected String getComplianceRecordId() {
    return retrieveUserAccountDataRequest.getComplianceRecordId();
  }

  @Override
  protected String getCorrelationId() {
    return retrieveUserAccountDataRequest.getCorrelationId();
  }

  @Override
  protected Integer getTimeout() {
    return retrieveUserAccountDataRequest.getTimeoutInSecs();
  }

  @Override
  protected IOTResponse process() {
    // Its response decides whether run() reports SUCCESS or FAILED.
    return complianceService.retrieveUserAccountData(context);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private AbstractCompliance complianceService;

    private IOTRequest<RetrieveUserAccountDataRequest> context;

    /**
     * Call context(...) first: build dereferences the context to pull out the request, and copies
     * service and context into both the task and its helper.
     */
    public RetrieveUserAccountDataTask build() {
      RetrieveUserAccountDataTask computeTask = new RetrieveUserAccountDataTask();
      computeTask.complianceService = this.complianceService;
      computeTask.context = this.context;
      computeTask.helper = ComplianceTaskHelper.builder()
          .context(this.context)
          .complianceService(this.complianceService)
          .build();
      computeTask.retrieveUserAccountDataRequest = this.context.getData();
      return computeTask;
    }

    public Builder complianceService(AbstractCompliance complianceService) {
      this.complianceService = complianceService;
      return this;
    }

    public Builder context(IOTRequest<RetrieveUserAccountDataRequest> context) {
      this.context = context;
      return this;
    }
  }
}
