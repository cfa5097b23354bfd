/*
 * Request named "setACLSettings" carrying an access-control mode and a Boolean enable flag. Both
 * start null, and BLACK_LIST is the only mode the enum offers.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.devices.brivalor.model.AccessControlMode;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setACLSettings" call.
 */
public class SetACLSettingsRequest extends Request {

    private AccessControlMode accessControlMode;
    private Boolean enable;

    @Override
    public String getMethod() {
        return "setACLSettings";
    }

    public AccessControlMode getAccessControlMode() {
        return accessControlMode;
    }

    public void setAccessControlMode(AccessControlMode accessControlMode) {
        this.accessControlMode = accessControlMode;
    }

    /**
     * Returns the boxed flag, so callers must handle null before unboxing it.
     */
    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
