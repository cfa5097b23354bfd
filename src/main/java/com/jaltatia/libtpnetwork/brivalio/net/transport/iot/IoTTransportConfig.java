/*
 * Carries the thing name and robot device context for RobotIoTTransport, which reads the name here
 * and takes the thing URL and account context from the context.
 */
package com.jaltatia.libtpnetwork.brivalio.net.transport.iot;

import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;

import app.robot.TransportConfig;

public class IoTTransportConfig extends TransportConfig {

    private String thingName;
    private TPRobotDeviceContext context;

    public IoTTransportConfig(String thingName, TPRobotDeviceContext context) {
        this.thingName = thingName;
        this.context = context;
    }

    public String getThingName() {
        return thingName;
    }

    public TPRobotDeviceContext getContext() {
        return context;
    }
}
