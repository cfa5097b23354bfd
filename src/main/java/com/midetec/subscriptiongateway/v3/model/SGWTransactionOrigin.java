/*
 * Enumerates transaction origin values as lowercase constants, so name() and valueOf use this
 * exact text.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWTransactionOrigin {
    api,
    hpp,
    merchant,
    recurly_admin,
    recurlyjs,
    recurring,
    transparent,
    force_collect,
    refunded_externally,
    chargeback,
    refund_balance,
    token_api
}
