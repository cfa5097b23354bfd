/*
 * Maps each device kind to a fixed string code, read back through getValue; unknown uses "-1".
 */
package com.midetec.iot.authentication.enumeration;

public enum DeviceMetaStatus {

	unknown("-1"),
	undefined("0"),
	android("1"),
	iphoneWithBing("2"),
	iphoneNoBing("3"),
	ipad("4");
	
	private final String value;
	
	private DeviceMetaStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
