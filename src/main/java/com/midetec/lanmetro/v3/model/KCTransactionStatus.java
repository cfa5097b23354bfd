/*
 * Transaction states; unlike origin and type, these constants are uppercase.
 */
package com.midetec.lanmetro.v3.model;

public enum KCTransactionStatus {

    PENDING, SCHEDULED, PROCESSING, SUCCESS, VOID, DECLINED, ERROR, CHARGEBACK
}
