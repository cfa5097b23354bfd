/*
 * Response that adds one nullable Integer, cloudStatus, to whatever the base Response holds, read
 * and written through a plain getter and setter.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class UnbindCloudResponse extends Response {

    private Integer cloudStatus;

    public Integer getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(Integer cloudStatus) {
        this.cloudStatus = cloudStatus;
    }
}
