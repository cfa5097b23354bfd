package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.IntegrationState;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated integration state.
 * This response encapsulates the result of updating a single integration state.
 */
public class UpdateIntegrationStateResponse extends Response {
    
    /**
     * The updated integration state object.
     */
    private IntegrationState integrationState;

    /**
     * Gets the updated integration state.
     * 
     * @return The integration state object
     */
    public IntegrationState getIntegrationState() {
        // Returns null if the response was never populated, as only the setter assigns the field.
        return integrationState;
    }

    /**
     * Sets the updated integration state in the response.
     * 
     * @param integrationState The integration state to include in the response
     */
    public void setIntegrationState(IntegrationState integrationState) {
        // Stores the state as passed, including null, without validation.
        this.integrationState = integrationState;
    }
}
