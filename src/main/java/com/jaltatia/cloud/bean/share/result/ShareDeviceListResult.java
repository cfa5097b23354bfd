package com.jaltatia.cloud.bean.share.result;

/** A page of share records from the TP cloud (ShareV2Api). */
public class ShareDeviceListResult {
}
