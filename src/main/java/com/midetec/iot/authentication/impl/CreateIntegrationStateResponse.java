/*
 * Response carrying one IntegrationState back through a getter and setter; the field is null until
 * setIntegrationState is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.IntegrationState;
import com.midetec.iot.common.Response;

public class CreateIntegrationStateResponse extends Response {
	
	private IntegrationState integrationState;

	public IntegrationState getIntegrationState() {
		return integrationState;
	}

	public void setIntegrationState(IntegrationState integrationState) {
		this.integrationState = integrationState;
	}

}
