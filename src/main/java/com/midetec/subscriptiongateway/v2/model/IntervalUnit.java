/*
 * Units for plan and trial intervals. Plan's monthly and yearly checks test for months.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum IntervalUnit {
    days,
    months;
}
