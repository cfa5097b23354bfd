package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated HelloIotCloud configuration.
 * This response encapsulates the result of updating the HelloIotCloud config operation.
 */
public class UpdateHelloIotCloudConfigResponse extends Response {
    
    /**
     * The updated HelloIotCloud configuration object.
     */
    private AppHelloIotCloud helloIotCloud;

    /**
     * Gets the updated HelloIotCloud configuration.
     * 
     * @return The HelloIotCloud configuration object
     */
    public AppHelloIotCloud getHelloIotCloud() {
        // Null when the response was built without a configuration, because only the setter
        // assigns the field.
        return helloIotCloud;
    }

    /**
     * Sets the updated HelloIotCloud configuration in the response.
     * 
     * @param helloIotCloud The HelloIotCloud configuration to include in the response
     */
    public void setHelloIotCloud(AppHelloIotCloud helloIotCloud) {
        // Keeps the given reference as is; a null argument is stored without complaint.
        this.helloIotCloud = helloIotCloud;
    }
}
