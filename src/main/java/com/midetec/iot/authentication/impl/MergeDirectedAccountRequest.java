/*
 * Holds the inputs of the mergeDirectedAccount operation: two account tokens, a dcid value, the
 * external network and a list of device contexts, each set and read through plain accessors.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.networks.ExternalNetwork;

import java.util.List;

public class MergeDirectedAccountRequest extends Request {

	private String accountToken;

	private String dcid;

	/**
	 * setDevices stores the caller's list itself without copying, so later changes to that list
	 * show in this request; the field stays null until set.
	 */
	private List<DeviceContextImpl> devices;

	private String directedAccountToken;

	private ExternalNetwork network;

	public String getAccountToken() {
		return accountToken;
	}

	public String getDcid() {
		return dcid;
	}

	public List<DeviceContextImpl> getDevices() {
		return devices;
	}

	public String getDirectedAccountToken() {
		return directedAccountToken;
	}

	@Override
	public String getMethod() {
		return "mergeDirectedAccount";
	}

	public ExternalNetwork getNetwork() {
		return network;
	}

	public void setAccountToken(String accountToken) {
		this.accountToken = accountToken;
	}

	public void setDcid(String dcid) {
		this.dcid = dcid;
	}

	public void setDevices(List<DeviceContextImpl> devices) {
		this.devices = devices;
	}

	public void setDirectedAccountToken(String directedAccountToken) {
		this.directedAccountToken = directedAccountToken;
	}

	public void setNetwork(ExternalNetwork network) {
		this.network = network;
	}
}
