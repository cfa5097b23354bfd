/*
 * Mutable holder pairing a gateway tax order with a transaction reference id; both fields are null
 * until set.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class KCTaxRefund {

  /**
   * Held by reference as given, without copying.
   */
  private SGWTaxOrder order;

  private String transactionReferenceId;

  public SGWTaxOrder getOrder() {
    return order;
  }

  public String getTransactionReferenceId() {
    return transactionReferenceId;
  }

  public void setOrder(SGWTaxOrder order) {
    this.order = order;
  }

  public void setTransactionReferenceId(String transactionReferenceId) {
    this.transactionReferenceId = transactionReferenceId;
  }
}
