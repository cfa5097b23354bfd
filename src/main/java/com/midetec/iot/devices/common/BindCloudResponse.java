/*
 * Response to binding with the cloud, carrying an integer cloud status that may be null.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class BindCloudResponse extends Response {
    private Integer cloudStatus;

    public Integer getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(Integer cloudStatus) {
        this.cloudStatus = cloudStatus;
    }
}
