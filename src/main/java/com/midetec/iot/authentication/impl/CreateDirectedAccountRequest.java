/*
 * Request whose getMethod always returns "createDirectedAccount" and which bundles an email, a
 * password, a dcid string, an ExternalNetwork and DirectedAccountOptions. Each field has its own
 * setter and none is checked or required here, so any of them may still be null when the request
 * is read. The getters return the stored values unchanged, and the options object is held by
 * reference, so later changes to it show through this request.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DirectedAccountOptions;
import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class CreateDirectedAccountRequest extends Request{

	private String email;
	private String password;
	private String dcid;
	private ExternalNetwork network;
	private DirectedAccountOptions options;


	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public ExternalNetwork getNetwork() {
		return network;
	}

	public DirectedAccountOptions getOptions() {
		return options;
	}

	@Override
	public String getMethod(){
		return "createDirectedAccount";
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setDcid(String dcid) {
		this.dcid = dcid;
	}

	public void setNetwork(ExternalNetwork network) {
		this.network = network;
	}

	public void setOptions(DirectedAccountOptions options) {
		this.options = options;
	}

	public String getDcid() {
		return dcid;
	}
}
