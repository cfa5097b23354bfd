/*
 * Enum whose string form is its constant name; fromValue throws on unknown or null text.
 */
package com.midetec.iot.devices.router.impl;

public enum WanCloneMacType {

	DEFAULT, CUSTOM;

	public static WanCloneMacType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}

}
