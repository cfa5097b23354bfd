/*
 * Pairs one SGWInvoiceTransaction with an SGWAccount held as independent fields, so this account
 * need not match the transaction's own account field.
 */
package com.midetec.subscriptiongateway.v3.model;

public class SGWPaymentTransaction {
    private SGWInvoiceTransaction transaction;
    private SGWAccount account;

    public SGWAccount getAccount() {
        return account;
    }

    public SGWInvoiceTransaction getTransaction() {
        return transaction;
    }

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public void setTransaction(SGWInvoiceTransaction transaction) {
        this.transaction = transaction;
    }

}
