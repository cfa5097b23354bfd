package com.jaltatia.iot.cloud.bean.share.result;

import java.util.List;

/** One page of shared devices and the total the server holds. */
public class ShareDeviceListResult {

    private int total;
    private List<ShareDeviceResult> data;

    public int getTotal() {
        return total;
    }

    public List<ShareDeviceResult> getData() {
        return data;
    }
}
