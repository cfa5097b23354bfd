/*
 * The two states a coupon redemption can be in.
 */
package com.midetec.subscriptiongateway.model;

public enum RedemptionState {
	active, inactive
}
