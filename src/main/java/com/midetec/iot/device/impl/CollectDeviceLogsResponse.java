/*
 * Generic Response that pairs a nullable Integer error code with a result of caller-chosen type
 * RES; the class ties the two fields together in no way.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class CollectDeviceLogsResponse<RES> extends Response {

    private Integer error_code;
    private RES result;

    public Integer getError_code() {
        return error_code;
    }

    public RES getResult() {
        return result;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public void setResult(RES result) {
        this.result = result;
    }
}
