/*
 * Response holding the DeviceHelloIotCloud value from a create call; it has only a plain getter
 * and setter, and the value stays null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class CreateHelloIotCloudConfigResponse extends Response {

    private DeviceHelloIotCloud helloIotCloud;

    public DeviceHelloIotCloud getHelloIotCloud() {
        return helloIotCloud;
    }

    public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
        this.helloIotCloud = helloIotCloud;
    }
}
