/*
 * Holds the settings for a BLE transport and fixes the transport type to BLE at construction.
 * validate requires all four strings and a minimum packet length.
 */
package transport.config;

import com.jaltatia.tmp.enumerate.EnumTMPTransportType;

import app.response.ErrorResponse;

public class BleTransportConfig extends TransportConfig{
	private String terminalUuid;
	private String username;
	private String password;
	private String appKey;
	private int packetLength;

	public BleTransportConfig(String terminalUuid, String username, String password, String appKey, int packetLength) {
		// A timeout of -1 matches the default in TransportConfig.
		this(terminalUuid, username, password, appKey, packetLength ,-1);
	}

	public BleTransportConfig(String terminalUuid, String username, String password, String appKey, int packetLength, int timeoutMs) {
		this.terminalUuid = terminalUuid;
		this.username = username;
		this.password = password;
		this.appKey = appKey;
		this.packetLength = packetLength;
		setTransportType(EnumTMPTransportType.TRANSPORT_TYPE_BLE);
		setTimeoutMs(timeoutMs);
	}

	public void setTerminalUuid(String terminalUuid) {
		// This is the only setter, so the UUID is the one value that can change after
		// construction.
		this.terminalUuid = terminalUuid;
	}

	@Override
	public ErrorResponse validate() {
		// Any null string, or a packetLength below 20 such as 19, gives ErrorResponse(-1012);
		// otherwise the result is the no-argument ErrorResponse.
		return (((terminalUuid != null) && (username != null) && (password != null) && (appKey != null) && (packetLength >= 20)) ? new ErrorResponse() : new ErrorResponse(-1012));
	}

	public String getTerminalUuid() {
		return this.terminalUuid;
	}

	public int getPacketLength() {
		return this.packetLength;
	}

	public String getPassword() {
		return this.password;
	}

	public String getUsername() {
		return this.username;
	}

	public String getAppKey() {
		return this.appKey;
	}
}
