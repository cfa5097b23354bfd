package com.jaltatia.tmp.enumerate;

/**
 * Connection status of a TMP business layer.
 */
public enum EnumTMPBusinessLayerStatus {
	TMP_BUSINESS_LAYER_STATUS_IDLE,
	TMP_BUSINESS_LAYER_STATUS_CONNECTING,
	TMP_BUSINESS_LAYER_STATUS_CONNECTED,
	TMP_BUSINESS_LAYER_STATUS_DISCONNECTED;

	public int getValue() {
		return ordinal();
	}
}
