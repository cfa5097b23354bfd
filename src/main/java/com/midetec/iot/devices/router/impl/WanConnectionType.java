/*
 * Connection kinds whose string form is the constant name; fromValue is case-sensitive and throws
 * IllegalArgumentException on unknown names.
 */
package com.midetec.iot.devices.router.impl;

public enum WanConnectionType {

	DHCP, STATIC, PPPOE, L2TP, PPTP, NONE, UNPLUGGED;

	public static WanConnectionType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}

}
