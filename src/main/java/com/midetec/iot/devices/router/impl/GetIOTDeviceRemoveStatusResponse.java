/*
 * Response with one boxed Integer status for the remove-status call, stored as received and null
 * until set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getIOTDeviceRemoveStatus" call.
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
