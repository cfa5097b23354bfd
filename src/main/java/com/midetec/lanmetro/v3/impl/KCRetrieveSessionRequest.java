/*
 * Request carrying an account id and a session id, reporting "retrieveSession" from getMethod;
 * both fields stay null until their setters run.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Request;

public class KCRetrieveSessionRequest extends Request {

  private Long accountId;

  private String sessionId;

  public Long getAccountId() {
    return accountId;
  }

  @Override
  public String getMethod() {
    return "retrieveSession";
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

}
