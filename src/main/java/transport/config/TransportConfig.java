/*
 * Base holder for transport settings: type, major and minor version bytes, protocol flags and a
 * timeout in milliseconds. Every value is set through a setter; the byte fields start at 0, the
 * type at null and the timeout at -1. validate here returns the no-argument ErrorResponse for any
 * state, and subclasses override it with their own checks.
 */
package transport.config;

import com.jaltatia.tmp.enumerate.EnumTMPTransportType;

import app.response.ErrorResponse;

public class TransportConfig {
	private EnumTMPTransportType transportType;
	private byte majorVersion;
	private byte minorVersion;
	private byte protocolFlags;
	/**
	 * Stays -1 unless a timeout is set.
	 */
	private int timeoutMs = -1;

	public byte getProtocolFlags() {
		return protocolFlags;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public byte getMajorVersion() {
		return majorVersion;
	}

	public byte getMinorVersion() {
		return minorVersion;
	}

	public EnumTMPTransportType getTransportType() {
		return transportType;
	}

	public ErrorResponse validate() {
		return new ErrorResponse();
	}

	public void setProtocolFlags(byte flags) {
		protocolFlags = flags;
	}

	public void setTimeoutMs(int ms) {
		timeoutMs = ms;
	}

	public void setMajorVersion(byte ver) {
		majorVersion = ver;
	}

	public void setMinorVersion(byte ver) {
		minorVersion = ver;
	}

	public void setTransportType(EnumTMPTransportType transport) {
		transportType = transport;
	}
}
