package com.jaltatia.iot.cloud.bean.smart.common;

/** The geofencing status the cloud reports for a place: 1 when geofencing is enabled. */
public class GeofencingStatus {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
