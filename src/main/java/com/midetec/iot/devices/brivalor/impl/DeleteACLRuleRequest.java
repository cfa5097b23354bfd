/*
 * Request that reports deleteACLRule as its method name and carries a MAC address and an
 * AccessControlMode, both null until their setters are called.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.brivalor.model.AccessControlMode;

public class DeleteACLRuleRequest extends Request {

    private String macAddress;
    private AccessControlMode type;

    /**
     * The name is fixed, the same for every instance whatever fields are set.
     */
    @Override
    public String getMethod() {
        return "deleteACLRule";
    }

    public String getMacAddress() {
        return macAddress;
    }

    public AccessControlMode getType() {
        return type;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setType(AccessControlMode type) {
        this.type = type;
    }
}
