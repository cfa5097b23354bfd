/*
 * Response wrapping a single IntegrationState, null until setIntegrationState stores one and
 * returned as the same reference.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.IntegrationState;
import com.midetec.iot.common.Response;

public class RetrieveIntegrationStateResponse extends Response {

    private IntegrationState integrationState;

    public IntegrationState getIntegrationState() {
        return integrationState;
    }

    public void setIntegrationState(IntegrationState integrationState) {
        this.integrationState = integrationState;
    }
}
