/*
 * Runs one compliance job under a distributed lock and reports the outcome as an outbound router
 * message. Subclasses supply the ids, the lock timeout and the work in process(); run() builds a
 * lock key from them, tries the lock, calls process() only while holding it, and unlocks in
 * finally. Every outcome, exceptions included, becomes a status request that convert wraps and the
 * compliance service's router client sends.
 */
package com.midetec.iot.compliance.task;

import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.AbstractCompliance;
import com.midetec.iot.compliance.impl.ReportComplianceStatusRequest;
import com.midetec.iot.compliance.model.ReportComplianceStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.server.DistributedLock;
import com.midetec.iot.util.IOTUtils;
import com.midetec.message.router.impl.PostOutboundMessageRequest;
import com.midetec.message.router.model.MultiplePayloadsRouterMessage;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractComplianceTask implements Runnable {

  /**
   * Module, method, account id and correlation id, e.g. module "users", method "delete", account
   * 42, correlation "c7" gives "users-delete.42.c7".
   */
  protected static final String FORMAT_DISTRIBUTED_LOCK = "%s-%s.%d.%s";

  /**
   * Fixed target region for every report, and the source region outside development, staging and
   * production.
   */
  private static final String REPORT_REGION = "us-east-1";

  protected ComplianceTaskHelper helper;

  protected AbstractCompliance complianceService;

  protected IOTRequest context;

  private String distributedLockKey() {
    return String.format(
        FORMAT_DISTRIBUTED_LOCK,
        complianceService.getModule(),
        context.getMethod(),
        getAccountId(),
        getCorrelationId()
    );
  }

  protected ReportComplianceStatusRequest buildReportComplianceStatusRequest(
      ReportComplianceStatus status) {
    return buildReportComplianceStatusRequest(status, null);
  }

  protected IOTRequest<PostOutboundMessageRequest> convert(
      ReportComplianceStatusRequest reportComplianceStatusRequest) {
    MultiplePayloadsRouterMessage payloadsRouterMessage = new MultiplePayloadsRouterMessage();
    payloadsRouterMessage.setType("COMPLIANCE_EVENT");
    // Known deployment environments report their own region as source; any other environment uses
    // the fixed report region for both ends.
    if (IOTUtils.isDevelopment() || IOTUtils.isStaging() || IOTUtils.isProduction()) {
      payloadsRouterMessage.setSourceRegion(IOTUtils.getCurrentRegion());
    } else {
      payloadsRouterMessage.setSourceRegion(REPORT_REGION);
    }
    payloadsRouterMessage.setTargetRegion(REPORT_REGION);
    String json = JsonUtils.toJSON(reportComplianceStatusRequest);
    List<String> payloads = new LinkedList<>();
    payloads.add(json);
    payloadsRouterMessage.setPayloads(payloads);
    List messages = new LinkedList<>();
    messages.add(payloadsRouterMessage);
    PostOutboundMessageRequest post = PostOutboundMessageRequest.builder()
        .messages(messages)
        .build();
    return IOTRequest.<PostOutboundMessageRequest>builder()
        .accountId(getAccountId())
        .request(post)
        .build();
  }

  protected void reportComplianceStatus(
      IOTRequest<PostOutboundMessageRequest> postOutboundMessageRequest) {
    complianceService.getOutboundMessageRouterClient().invoke(postOutboundMessageRequest);
  }

  @Override
  public void run() {
    // A fresh id per run ties the lock and the later unlock to this run.
    String reqId = Utils.generateId();
    DistributedLock distributedLock = complianceService.getDistributedLock();
    String lockKey = null;
    try {
      lockKey = distributedLockKey();
      Boolean locked = distributedLock.tryLock(context, lockKey, reqId, getTimeout());
      // Anything not equal to TRUE counts as lock not acquired and is reported as INPROGRESS with
      // message "locked".
      if (Utils.equals(locked, Boolean.TRUE)) {
        complianceService.lockAcquired(lockKey, reqId);
        IOTResponse response = process();
        // A response IOTUtils judges unsuccessful reports FAILED with "process failure";
        // exceptions from process or from reporting fall to the catch and report EXCEPTION.
        boolean success = IOTUtils.isSuccess(response);
        if (success) {
          reportComplianceStatus(
              convert(buildReportComplianceStatusRequest(ReportComplianceStatus.SUCCESS)));
        } else {
          reportComplianceStatus(
              convert(buildReportComplianceStatusRequest(ReportComplianceStatus.FAILED,
                  "process failure")));
        }
      } else {
        reportComplianceStatus(
            convert(buildReportComplianceStatusRequest(ReportComplianceStatus.INPROGRESS,
                "locked")));
      }
    } catch (Exception e) {
      reportComplianceStatus(
          convert(buildReportComplianceStatusRequest(ReportComplianceStatus.EXCEPTION,
              e.getMessage())));
    } finally {
      // lockKey is set before tryLock, so unlock also runs when the lock was not acquired or
      // tryLock threw; it is skipped when key building threw or gave an empty key.
      if (!Utils.isEmpty(lockKey)) {
        distributedLock.unlock(context, lockKey, reqId);
        complianceService.lockReleased(lockKey);
      }
    }
  }

  protected ReportComplianceStatusRequest buildReportComplianceStatusRequest(
      ReportComplianceStatus status, String msg) {
    // Region comes from the AWS config when present, else from the IoT cloud config, else stays
    // null.
    String region = null;
    if (Configuration.getConfig().getAmazonAWS() != null) {
      region = Configuration.getConfig().getAmazonAWS().getRegion();
    }
    if (region == null && Configuration.getConfig().getIot() != null &&
        Configuration.getConfig().getIot().getIotCloud() != null) {
      region = Configuration.getConfig().getIot().getIotCloud().getRegion();
    }
    return ReportComplianceStatusRequest.builder()
        .correlationId(getCorrelationId())
        .complianceRecordId(getComplianceRecordId())
        .module(complianceService.getModule())
        .region(region)
        .status(status)
        .msg(msg)
        .build();
  }

  protected abstract Long getAccountId();

  protected abstract String getComplianceRecordId();

  protected abstract String getCorrelationId();

  /**
   * Passed to tryLock as the lock timeout; subclasses read it from their request.
   */
  protected abstract Integer getTimeout();

  /**
   * Performs the actual compliance work; its response decides SUCCESS versus FAILED.
   */
  protected abstract IOTResponse process();
}
