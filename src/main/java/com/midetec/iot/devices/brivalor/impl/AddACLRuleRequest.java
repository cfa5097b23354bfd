/*
 * Carries a MAC address, a name and an access-control mode as parameters of a request whose method
 * name is fixed to "addACLRule". All three fields start null and are set only through the setters.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.devices.brivalor.model.AccessControlMode;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "addACLRule" call.
 */
public class AddACLRuleRequest extends Request {

    private String macAddress;
    private String name;
    /**
     * BLACK_LIST is the only AccessControlMode constant, so this field is either that value or
     * null.
     */
    private AccessControlMode type;

    /**
     * Overrides Request.getMethod so that this class always reports "addACLRule", whatever its
     * field values.
     */
    @Override
    public String getMethod() {
        return "addACLRule";
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AccessControlMode getType() {
        return type;
    }

    public void setType(AccessControlMode type) {
        this.type = type;
    }
}
