/*
 * Request for the deleteHelloIotCloudConfig operation; it carries a whole DeviceHelloIotCloud
 * value rather than an id, and getMethod returns the fixed operation name.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class DeleteHelloIotCloudConfigRequest extends Request {
    private DeviceHelloIotCloud helloIotCloud;

    public DeviceHelloIotCloud getHelloIotCloud() {
        return helloIotCloud;
    }

    public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
        this.helloIotCloud = helloIotCloud;
    }

    @Override
    public String getMethod() {
        return "deleteHelloIotCloudConfig";
    }
}
