/*
 * Transaction origins; valueOf needs these exact lowercase names.
 */
package com.midetec.lanmetro.v3.model;

public enum KCTransactionOrigin {

    api, hpp, merchant, recurly_admin, recurlyjs, recurring, transparent,
    force_collect, refunded_externally, chargeback, refund_balance, token_api
}
