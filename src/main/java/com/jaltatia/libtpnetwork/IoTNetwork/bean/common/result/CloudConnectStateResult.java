package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

/**
 * Result of get_connect_cloud_state: 0 connected, 2 still connecting, other values are error codes.
 */
public class CloudConnectStateResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
