/*
 * Request for the unlink operation, naming a client, an integration and an ExternalNetwork, with
 * an optional notifyPartner flag and a request source label.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class UnlinkRequest extends Request {

	private String clientId;

	private String integrationId;

	private ExternalNetwork network;

	/**
	 * Boxed so it can stay null, apart from an explicit false.
	 */
	private Boolean notifyPartner;

	/**
	 * Starts as app on every new instance; setRequestSource replaces it, and passing null leaves
	 * it null rather than restoring app.
	 */
	private String requestSource = "app";

	public String getClientId() {
		return clientId;
	}

	public String getIntegrationId() {
		return integrationId;
	}

	@Override
	public String getMethod() {
		return "unlink";
	}

	public ExternalNetwork getNetwork() {
		return network;
	}

	public Boolean getNotifyPartner() {
		return notifyPartner;
	}

	public String getRequestSource() {
		return requestSource;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setIntegrationId(String integrationId) {
		this.integrationId = integrationId;
	}

	public void setNetwork(ExternalNetwork network) {
		this.network = network;
	}

	public void setNotifyPartner(Boolean notifyPartner) {
		this.notifyPartner = notifyPartner;
	}

	public void setRequestSource(String requestSource) {
		this.requestSource = requestSource;
	}
}
