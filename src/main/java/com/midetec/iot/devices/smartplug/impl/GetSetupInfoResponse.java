/*
 * Reply carrying two separate strings, setupCode and setupPayload. Each is set through its own
 * setter and stays null when absent, and nothing in this class links or validates them.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class GetSetupInfoResponse extends Response {

    private String setupCode;
    private String setupPayload;

    public String getSetupCode() {
        return setupCode;
    }

    public String getSetupPayload() {
        return setupPayload;
    }

    public void setSetupCode(String setupCode) {
        this.setupCode = setupCode;
    }

    public void setSetupPayload(String setupPayload) {
        this.setupPayload = setupPayload;
    }
}
