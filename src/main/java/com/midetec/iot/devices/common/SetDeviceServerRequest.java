/*
 * Request reporting the method name "setDeviceServer", holding two server strings, deviceServer
 * and sefServer, each null until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class SetDeviceServerRequest extends Request {
    private String deviceServer;
    private String sefServer;

    public String getDeviceServer() {
        return deviceServer;
    }

    public String getSefServer() {
        return sefServer;
    }

    public void setDeviceServer(String deviceServer) {
        this.deviceServer = deviceServer;
    }

    public void setSefServer(String sefServer) {
        this.sefServer = sefServer;
    }

    /**
     * The name is fixed and independent of which server fields are filled.
     */
    @Override
    public String getMethod() {
        return "setDeviceServer";
    }
}
