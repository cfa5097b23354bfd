/*
 * Two add-on states; valueOf accepts only these exact lowercase names.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWAddOnStatus {
	active,
	inactive
}
