/*
 * Response carrying one AppHelloIotCloud object, the same type the matching request sends, null
 * until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.Response;

public class RetrieveHelloIotCloudConfigResponse extends Response {
    private AppHelloIotCloud helloIotCloud;

    public AppHelloIotCloud getHelloIotCloud() {
        return helloIotCloud;
    }

    public void setHelloIotCloud(AppHelloIotCloud helloIotCloud) {
        this.helloIotCloud = helloIotCloud;
    }
}
