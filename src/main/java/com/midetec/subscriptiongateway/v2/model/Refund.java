package com.midetec.subscriptiongateway.v2.model;

/**
 * Connects an order to the transaction reference being refunded. Both fields may be null.
 */
public class Refund {
    private Order order;
    private String transactionReferenceId;

    public Refund() {
    }

    public Order getOrder() {
        return order;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }
}
