package com.jaltatia.iot.cloud.bean.share.result;

import java.util.List;

/**
 * One page of shared devices and the total the server holds.
 */
public class ShareDeviceListResult {

    private List<ShareDeviceResult> data;
    private int total;

    public List<ShareDeviceResult> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
