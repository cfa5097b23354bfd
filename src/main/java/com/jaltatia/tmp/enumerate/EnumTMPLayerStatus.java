package com.jaltatia.tmp.enumerate;

/**
 * Connection status of a TMP layer.
 */
public enum EnumTMPLayerStatus {
	TMP_LAYER_STATUS_IDLE,
	TMP_LAYER_STATUS_CONNECTING,
	TMP_LAYER_STATUS_CONNECTED,
	TMP_LAYER_STATUS_DISCONNECTED;

	public int getValue() {
		return ordinal();
	}
}
