package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update the configuration of the HelloIotCloud
 * integration. This request is used to modify the settings of the
 * HelloIotCloud service, including the sync state.
 */
public class UpdateHelloIotCloudConfigRequest extends Request {
    
    /**
     * The HelloIotCloud configuration to be updated.
     */
    private AppHelloIotCloud helloIotCloud;
    
    /**
     * Flag indicating whether to keep the sync enabled.
     * Defaults to false.
     */
    private Boolean keepSyncedOn = Boolean.FALSE;

    /**
     * Gets the HelloIotCloud configuration to be updated.
     * 
     * @return The HelloIotCloud configuration
     */
    public AppHelloIotCloud getHelloIotCloud() {
        // Returns null until the configuration has been set, as the field has no initial value.
        return helloIotCloud;
    }

    /**
     * Gets the sync state setting.
     * 
     * @return true if sync should remain enabled, false otherwise
     */
    public Boolean getKeepSyncedOn() {
        // Starts as Boolean.FALSE, so a new request reads false unless told otherwise. The type is
        // the wrapper Boolean, however, so after setKeepSyncedOn(null) this returns null and
        // unboxing it to boolean would throw NullPointerException.
        return keepSyncedOn;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateHelloIotCloudConfig"
     */
    @Override
    public String getMethod() {
        // Fixed operation name for this request; changing it changes the operation asked for.
        return "updateHelloIotCloudConfig";
    }

    /**
     * Sets the HelloIotCloud configuration to be updated.
     * 
     * @param helloIotCloud The HelloIotCloud configuration to update
     */
    public void setHelloIotCloud(AppHelloIotCloud helloIotCloud) {
        // Stores the reference directly, with no validation, and accepts null.
        this.helloIotCloud = helloIotCloud;
    }

    /**
     * Sets whether the sync should remain enabled.
     * 
     * @param keepSyncedOn true to keep sync enabled, false otherwise
     */
    public void setKeepSyncedOn(Boolean keepSyncedOn) {
        // Accepts null and overwrites the false default with it; callers reading the flag
        // afterwards must allow for a null value.
        this.keepSyncedOn = keepSyncedOn;
    }
}
