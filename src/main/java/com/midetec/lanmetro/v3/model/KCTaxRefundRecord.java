/*
 * Same two fields and accessors as KCTaxRefund, an SGWTaxOrder and a reference id, both null until
 * set. The two types are distinct, so neither converts to the other automatically.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class KCTaxRefundRecord {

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
