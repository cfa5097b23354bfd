/*
 * Pairs a KCPaymentProfile with an invoice transaction from the v3 model, as a plain mutable
 * holder with no logic. The transaction type is written fully qualified instead of imported. Both
 * fields start null.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class PaymentTransaction {
    private KCPaymentProfile account;
    private com.midetec.subscriptiongateway.v3.model.SGWInvoiceTransaction transaction;

    public PaymentTransaction() {
    }

    public KCPaymentProfile getAccount() {
        return account;
    }

    public com.midetec.subscriptiongateway.v3.model.SGWInvoiceTransaction getTransaction() {
        return transaction;
    }

    public void setAccount(KCPaymentProfile account) {
        this.account = account;
    }

    public void setTransaction(com.midetec.subscriptiongateway.v3.model.SGWInvoiceTransaction transaction) {
        this.transaction = transaction;
    }
}
