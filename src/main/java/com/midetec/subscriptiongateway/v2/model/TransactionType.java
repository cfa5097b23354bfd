/*
 * Declares nine transaction kinds; the last is written _void because void is a Java keyword.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum TransactionType
{
    charge,
    discount,
    tax,
    partialRefund,
    fullRefund,
    tip,
    serviceCharge,
    fees,
    _void;

}
