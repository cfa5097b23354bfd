package com.jaltatia.tmp.enumerate;

/**
 * Connection status of a TMP client.
 */
public enum EnumTMPClientStatus {
	TMPCLIENT_STATUS_CONNECTED
}
