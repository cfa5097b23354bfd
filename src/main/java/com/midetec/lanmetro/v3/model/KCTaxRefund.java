package com.midetec.lanmetro.v3.model;

/**
 * Pairs an order with a transaction reference id; it has the same shape as KCTaxRefundRecord but
 * is a separate type.
 */
public class KCTaxRefund {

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
