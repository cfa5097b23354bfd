/*
 * Revenue recognition choices that Plan uses for subscriptions and setup fees.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum  RevenueScheduleType {
    never,
    evenly,
    at_range_end,
    at_range_start
}
