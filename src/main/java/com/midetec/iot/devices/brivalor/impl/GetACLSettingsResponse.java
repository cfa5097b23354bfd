/*
 * Holds an enable flag, an AccessControlMode and a maximum rule count as nullable wrappers, so
 * each reads null until its setter is called. The class only stores these values.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.brivalor.model.AccessControlMode;

public class GetACLSettingsResponse extends Response {

    private Boolean enable;
    private AccessControlMode accessControlMode;
    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    private Integer maxRules;

    public AccessControlMode getAccessControlMode() {
        return accessControlMode;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getMaxRules() {
        return maxRules;
    }

    public void setAccessControlMode(AccessControlMode accessControlMode) {
        this.accessControlMode = accessControlMode;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setMaxRules(Integer maxRules) {
        this.maxRules = maxRules;
    }
}
