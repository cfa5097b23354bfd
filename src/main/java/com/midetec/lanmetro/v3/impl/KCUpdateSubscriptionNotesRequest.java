/*
 * Request bundling an account id, a subscription id, customer notes and terms-and-conditions
 * strings, reporting "updateSubscriptionNotes" from getMethod.
 */
package com.midetec.lanmetro.v3.impl;

public class KCUpdateSubscriptionNotesRequest extends KCRequest {

  private Long accountId;

  /**
   * Each string is stored exactly as passed to its setter, with no trimming or length check, and a
   * field never set stays null.
   */
  private String customerNotes;

  private String subscriptionId;

  private String termsAndConditions;

  public Long getAccountId() {
    return accountId;
  }

  public String getCustomerNotes() {
    return customerNotes;
  }

  @Override
  public String getMethod() {
    return "updateSubscriptionNotes";
  }

  public String getSubscriptionId() {
    return subscriptionId;
  }

  public String getTermsAndConditions() {
    return termsAndConditions;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setCustomerNotes(String customerNotes) {
    this.customerNotes = customerNotes;
  }

  public void setSubscriptionId(String subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  public void setTermsAndConditions(String termsAndConditions) {
    this.termsAndConditions = termsAndConditions;
  }
}
