/*
 * Request holding an account id and a subscription id, reporting "terminateSubscription" from
 * getMethod; it extends KCRequest, and both fields stay null unless set.
 */
package com.midetec.lanmetro.v3.impl;

public class KCTerminateSubscriptionRequest extends KCRequest {

  private Long accountId;

  private String subscriptionId;

  public Long getAccountId() {
    return accountId;
  }

  @Override
  public String getMethod() {
    return "terminateSubscription";
  }

  public String getSubscriptionId() {
    return subscriptionId;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setSubscriptionId(String subscriptionId) {
    this.subscriptionId = subscriptionId;
  }
}
