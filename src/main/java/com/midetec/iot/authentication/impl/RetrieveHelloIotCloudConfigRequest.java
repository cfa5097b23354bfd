/*
 * Request for retrieveHelloIotCloudConfig that carries an AppHelloIotCloud object; the matching
 * response class holds a field of the same type, null until set here.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.Request;

public class RetrieveHelloIotCloudConfigRequest extends Request {
    private AppHelloIotCloud helloIotCloud;

    public AppHelloIotCloud getHelloIotCloud() {
        return helloIotCloud;
    }

    @Override
    public String getMethod() {
        return "retrieveHelloIotCloudConfig";
    }

    public void setHelloIotCloud(AppHelloIotCloud helloIotCloud) {
        this.helloIotCloud = helloIotCloud;
    }
}
