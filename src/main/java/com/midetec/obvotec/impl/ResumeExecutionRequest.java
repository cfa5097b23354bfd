package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to resume an execution identified by account and id.
 */
public class ResumeExecutionRequest extends Request {
  private Long accountId;
  private String id;

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getMethod() {
    return "resumeExecution";
  }
}
