/*
 * Deletes a user account as a compliance task: identity, record id and timeout come from the
 * DeleteUserAccountRequest carried as the context's data, and process() hands the whole context to
 * the compliance service's deleteUserAccount.
 */
package com.midetec.iot.compliance.task;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.AbstractCompliance;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;

public class DeleteUserAccountTask extends AbstractComplianceTask {

  /**
   * Extracted once at build time; all four getters read it.
   */
  private DeleteUserAccountRequest deleteUserAccountRequest;

  @Override
  protected Long getAccountId() {
    return deleteUserAccountRequest.getAccountId();
  }

  @Override
  protected String getComplianceRecordId() {
    return deleteUserAccountRequest.getComplianceRecordId();
  }

  @Override
  protected String getCorrelationId() {
    return deleteUserAccountRequest.getCorrelationId();
  }

  @Override
  protected Integer getTimeout() {
    // Used by run() as the lock timeout.
    return deleteUserAccountRequest.getTimeoutInSecs();
  }

  @Override
  protected IOTResponse process() {
    return complianceService.deleteUserAccount(context);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private AbstractCompliance complianceService;

    private IOTRequest<DeleteUserAccountRequest> context;

    /**
     * context must be set before build, because build reads its data immediately; the task and its
     * helper then share that same context object.
     */
    public DeleteUserAccountTask build() {
      DeleteUserAccountTask computeTask = new DeleteUserAccountTask();
      computeTask.complianceService = this.complianceService;
      computeTask.context = this.context;
      computeTask.helper = ComplianceTaskHelper.builder()
          .context(this.context)
          .complianceService(this.complianceService)
          .build();
      computeTask.deleteUserAccountRequest = this.context.getData();
      return computeTask;
    }

    public Builder complianceService(AbstractCompliance complianceService) {
      this.complianceService = complianceService;
      return this;
    }

    public Builder context(IOTRequest<DeleteUserAccountRequest> context) {
      this.context = context;
      return this;
    }
  }
}
