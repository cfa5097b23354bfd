package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.IntegrationState;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update the state of an integration. This request is
 * used to modify the current state of a specified integration.
 */
public class UpdateIntegrationStateRequest extends Request {
    
    /**
     * The state of the integration to be updated.
     */
    private IntegrationState integrationState;

    /**
     * Gets the state of the integration to be updated.
     * 
     * @return The integration state
     */
    public IntegrationState getIntegrationState() {
        // Returns null until the setter has been called, since the field has no initializer.
        return integrationState;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateIntegrationState"
     */
    @Override
    public String getMethod() {
        // The method name is a fixed string; changing it changes which operation this request asks
        // for.
        return "updateIntegrationState";
    }

    /**
     * Sets the state of the integration to be updated.
     * 
     * @param integrationState The new state of the integration
     */
    public void setIntegrationState(IntegrationState integrationState) {
        // Assigns the reference directly; no check rejects a null state.
        this.integrationState = integrationState;
    }
}
