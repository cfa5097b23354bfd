package com.midetec.lanmetro.v3.model;

/**
 * Fields match KCTaxRefund, but the types are unrelated, so values are copied by hand.
 */
public class KCTaxRefundRecord {

  private KCTaxOrder order;

  private String transactionReferenceId;

  public KCTaxOrder getOrder() {
    return order;
  }

  public String getTransactionReferenceId() {
    return transactionReferenceId;
  }

  public void setOrder(KCTaxOrder order) {
    this.order = order;
  }

  public void setTransactionReferenceId(String transactionReferenceId) {
    this.transactionReferenceId = transactionReferenceId;
  }
}
