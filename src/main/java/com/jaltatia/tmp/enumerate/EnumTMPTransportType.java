package com.jaltatia.tmp.enumerate;

/**
 * Transport a TMP client runs over.
 */
public enum EnumTMPTransportType {
	TRANSPORT_TYPE_BLE
}
