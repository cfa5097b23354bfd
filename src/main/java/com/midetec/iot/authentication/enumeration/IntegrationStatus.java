/*
 * Defines three status values: pending, success and failed.
 */
package com.midetec.iot.authentication.enumeration;

public enum IntegrationStatus {
	pending,
	success,
	failed
}
