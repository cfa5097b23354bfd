package com.jaltatia.tmp.enumerate;

/**
 * Connection status of a TMP transport.
 */
public enum EnumTMPTransportStatus {
	TMP_TRANSPORT_STATUS_CONNECTING,
	TMP_TRANSPORT_STATUS_CONNECTED,
	TMP_TRANSPORT_STATUS_DISCONNECTED
}
