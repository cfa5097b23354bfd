package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * TODO-DOC
 */
public class GetIOTDeviceRemoveStatusResponse extends Response {

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
