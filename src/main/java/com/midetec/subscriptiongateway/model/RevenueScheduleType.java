/*
 * Schedule choices Plan uses for price and setup-fee revenue.
 */
package com.midetec.subscriptiongateway.model;

public enum RevenueScheduleType {
	never,
	evenly,
	at_range_end,
	at_range_start;

}
