/*
 * Pairs an SGWTaxOrder with a transaction reference id as a mutable bean; both start null and are
 * set independently through plain setters, with no check that they match.
 */
package com.midetec.subscriptiongateway.v3.model;

public class SGWTaxRefund {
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
