package com.midetec.subscriptiongateway.v3.model;

/**
 * Pairs a transaction with an account; neither is required, so both may be null.
 */
public class SGWPaymentTransaction {
    private SGWTransaction transaction;
    private SGWAccount account;

    public SGWAccount getAccount() {
        return account;
    }

    public SGWTransaction getTransaction() {
        return transaction;
    }

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public void setTransaction(SGWTransaction transaction) {
        this.transaction = transaction;
    }

}
