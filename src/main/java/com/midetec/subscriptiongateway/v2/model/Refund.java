/*
 * Links an SGWTaxOrder with a transaction reference id, as a plain mutable holder with no checks.
 * Both fields start null.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class Refund {
    private SGWTaxOrder order;
    private String transactionReferenceId;

    public Refund() {
    }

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
