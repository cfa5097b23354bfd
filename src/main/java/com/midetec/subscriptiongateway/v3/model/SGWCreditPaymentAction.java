/*
 * Four credit payment actions; write_off keeps its underscore in name().
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWCreditPaymentAction {
    payment,
    refund,
    reduction,
    write_off
}
