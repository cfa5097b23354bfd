/*
 * Request whose getMethod always returns "createIntegrationState" and which carries one
 * IntegrationState, stored by reference and null until setIntegrationState is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.IntegrationState;
import com.midetec.iot.common.Request;

public class CreateIntegrationStateRequest extends Request {
	
	
	private IntegrationState integrationState;

	public IntegrationState getIntegrationState() {
		return integrationState;
	}

	@Override
	public String getMethod() {
		return "createIntegrationState";
	}

	public void setIntegrationState(IntegrationState integrationState) {
		this.integrationState = integrationState;
	}

}
