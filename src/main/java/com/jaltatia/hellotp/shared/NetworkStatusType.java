/*
 * Network status stages, each constant storing its own name as a private string.
 */
package com.jaltatia.hellotp.shared;

public enum NetworkStatusType {
	AVAILABLE ("AVAILABLE"),
	LOSING ("LOSING"),
	LOST ("LOST");

	private final String value;

	NetworkStatusType(String networkStatus) {
		value = networkStatus;
	}
}
