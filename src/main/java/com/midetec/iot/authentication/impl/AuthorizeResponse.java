package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Authorization;
import com.midetec.iot.authentication.model.Client;
import com.midetec.iot.common.Response;

/**
 * Returns the client and the authorization together; the two setters are independent, so one may
 * be set without the other.
 */
public class AuthorizeResponse extends Response {

	private Client client;
	
	private Authorization authorization;

	/**
	 * @return the authorization
	 */
	public Authorization getAuthorization() {
		return authorization;
	}

	/**
	 * @return the client
	 */
	public Client getClient() {
		return client;
	}

	/**
	 * @param authorization the authorization to set
	 */
	public void setAuthorization(Authorization authorization) {
		this.authorization = authorization;
	}

	/**
	 * @param client the client to set
	 */
	public void setClient(Client client) {
		this.client = client;
	}
}
