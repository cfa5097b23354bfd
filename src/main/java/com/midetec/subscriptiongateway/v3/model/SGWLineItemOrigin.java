/*
 * Ten line item origin constants, matched case-sensitively by valueOf.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWLineItemOrigin {
    plan, plan_trial, setup_fee, add_on_trial, add_on, debit, one_time, credit, coupon, carryforward
}
