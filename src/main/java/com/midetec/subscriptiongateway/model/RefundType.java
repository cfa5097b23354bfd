/*
 * Kinds of refund, from partial to full or none.
 */
package com.midetec.subscriptiongateway.model;

public enum RefundType {

	partial,
	full,
	none;

}
