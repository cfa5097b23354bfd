package com.midetec.subscriptiongateway.v2.model;

/**
 * Links a payment profile to a provider transaction record.
 */
public class PaymentTransaction {
    private PaymentProfile account;
    private com.midetec.subscriptiongateway.v2.model.provider.Transaction transaction;

    public PaymentTransaction() {
    }

    public PaymentProfile getAccount() {
        return account;
    }

    public com.midetec.subscriptiongateway.v2.model.provider.Transaction getTransaction() {
        return transaction;
    }

    public void setAccount(PaymentProfile account) {
        this.account = account;
    }

    public void setTransaction(com.midetec.subscriptiongateway.v2.model.provider.Transaction transaction) {
        this.transaction = transaction;
    }
}
