/*
 * Request for the createHelloIotCloudConfig operation; it carries one DeviceHelloIotCloud value,
 * and getMethod returns the fixed name whatever that value is.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class CreateHelloIotCloudConfigRequest extends Request {
    private DeviceHelloIotCloud helloIotCloud;

    public DeviceHelloIotCloud getHelloIotCloud() {
        return helloIotCloud;
    }

    public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
        this.helloIotCloud = helloIotCloud;
    }

    @Override
    public String getMethod() {
        return "createHelloIotCloudConfig";
    }
}
