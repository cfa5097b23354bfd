/*
 * Request that reports whether screen access by pin is enabled, together with the pin as a string,
 * so leading zeros are kept; nothing ties the two, and both are null until set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class NotifyScreenAccessPinRequest extends Request {
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean enabled;
    private String pincode;

    @Override
    public String getMethod() {
        return "notifyScreenAccessPin";
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
