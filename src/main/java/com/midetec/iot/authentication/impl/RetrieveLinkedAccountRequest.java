/*
 * Request for retrieveLinkedAccount that selects an account by a Long id together with an
 * ExternalNetwork; both fields are nullable and start unset.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class RetrieveLinkedAccountRequest extends Request {

	private Long id;

	private ExternalNetwork network;

	public Long getId() {
		return id;
	}

	@Override
	public String getMethod() {
		return "retrieveLinkedAccount";
	}

	public ExternalNetwork getNetwork() {
		return network;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setNetwork(ExternalNetwork network) {
		this.network = network;
	}
}
